/*
 * Turns a route key into an opened screen. NyRouter's table gives the target class name and its
 * RouteEntry, and the info built through withInfo gives the bundle, flags, animations and fragment
 * placement. navigate runs the interceptors first. It then either replaces a fragment inside a
 * view of the calling FragmentActivity, or builds an intent with toIntent and starts an activity.
 * Only the path and the bundle are written to a Parcel, so flags, animations and fragment info do
 * not survive a round trip.
 */
package com.torlanix.nineyirouter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.routing.ids.InfoBuilder
import fragmentinfo.FragmentArgsBuilder
import com.torlanix.ContentFragmentHolderActivity
import router.routes.RouteInterceptor
import routing.TransitionRoute

/**
 * A route to open: its key ([path]) and what [withInfo] gave it. [navigate] runs the route's
 * interceptors, then opens its activity, or its fragment in the fragment holder screen (or in the
 * calling screen's view that the fragment info names).
 */
class RouteMeta(val path: String) : Parcelable {
    val info = InfoBuilder()

    val extras: Bundle?
        get() = info.bundle

    /**
     * Runs block on the same info builder and returns this object, so calls chain; for example,
     * NyRouter.build(args, key) sets the bundle this way.
     */
    fun withInfo(block: InfoBuilder.() -> Unit): RouteMeta {
        info.block()
        return this
    }

    /** The intent that opens this route's screen, or null when no route has this key. */
    fun toIntent(context: Context): Intent? {
        val (className, _) = NyRouter.find(path) ?: return null
        // Loads the class only to tell activities from other targets; Class.forName throws if the
        // registered name does not load.
        val target = Class.forName(className)
        val intent = if (Activity::class.java.isAssignableFrom(target)) {
            Intent().setClassName(context, className).apply { info.bundle?.let { putExtras(it) } }
        } else {
            Intent(context, ContentFragmentHolderActivity::class.java)
                .putExtra("targetName", className)
                .putExtra("targetArguments", info.bundle)
        }
        // A context that is not an Activity, such as the application context, cannot start an
        // activity without a new task, so this flag is added for it.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent.addFlags(info.activityInfo.flags)
    }

    /** Opens the route; false when no route has this key or an interceptor took over. */
    fun navigate(context: Context, requestCode: Int? = null): Boolean {
        val (className, route) = NyRouter.find(path) ?: run {
            Log.w("NyRouter", "no route for $path")
            return false
        }
        // Interceptors run in table order; the first one that returns true makes navigate return
        // false, and the later ones are not called.
        for (interceptor in route.interceptors) {
            // An entry is either an interceptor object or a class name string; a string is
            // instantiated again on every navigation through its no-argument constructor.
            @Suppress("UNCHECKED_CAST")
            val it = (interceptor as? RouteInterceptor<Any?>)
                ?: Class.forName(interceptor as String).getDeclaredConstructor().newInstance() as RouteInterceptor<Any?>
            if (it.intercept(context, this)) return false
        }
        // Takes the fragment path only when a fragment id is set, the context is a
        // FragmentActivity, and its layout has that view; otherwise the route opens as an
        // activity.
        val fragmentId = info.fragmentInfo.fragmentId
        if (fragmentId != 0 && context is FragmentActivity && context.findViewById<android.view.View>(fragmentId) != null) {
            val fragment = context.supportFragmentManager.fragmentFactory.instantiate(context.classLoader, className)
            fragment.arguments = info.bundle
            // Picks the tag in order: the info's key, then a nonzero numeric tag as text, then the
            // path; tag 7 with no key gives "7".
            val tag = info.fragmentInfo.key ?: if (info.fragmentInfo.tag != 0) info.fragmentInfo.tag.toString() else path
            val anims = info.fragmentInfo
            val transaction = context.supportFragmentManager.beginTransaction()
                .setCustomAnimations(anims.enterAnim, anims.exitAnim, anims.popEnterAnim, anims.popExitAnim)
                .replace(fragmentId, fragment, tag)
            // Only AddStack mode lets Back undo the replace; the stack entry is named by
            // fragmentName, or else by the tag.
            if (anims.mode == FragmentArgsBuilder.Mode.AddStack) transaction.addToBackStack(anims.fragmentName ?: tag)
            transaction.commit()
            return true
        }
        val intent = toIntent(context) ?: return false
        if (requestCode != null && context is Activity) {
            context.startActivityForResult(intent, requestCode)
        } else {
            context.startActivity(intent)
        }
        // Chooses each animation in order: a nonzero value from the activity info, then the
        // route's TransitionRoute value, then 0.
        val enter = info.activityInfo.enterAnim.takeIf { it != 0 } ?: (route as? TransitionRoute)?.enterAnim() ?: 0
        val exit = info.activityInfo.exitAnim.takeIf { it != 0 } ?: (route as? TransitionRoute)?.exitAnim() ?: 0
        if (context is Activity && (enter != 0 || exit != 0)) {
            context.overridePendingTransition(enter, exit)
        }
        return true
    }

    /** Opens the route, and tells [handler] once it has opened. */
    fun navigate(context: Context, requestCode: Int?, handler: app.routing.ids.RouteInterceptor): Boolean {
        // The handler hears nothing when the route is missing or an interceptor took over.
        val opened = navigate(context, requestCode)
        if (opened) handler.onRouteCompleted(this)
        return opened
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        dest.writeBundle(info.bundle)
    }

    companion object CREATOR : Parcelable.Creator<RouteMeta> {
        override fun createFromParcel(source: Parcel): RouteMeta {
            // A null path string throws here; the bundle is read with this class's loader so the
            // Parcelable values inside can be rebuilt.
            val meta = RouteMeta(source.readString()!!)
            meta.info.bundle = source.readBundle(RouteMeta::class.java.classLoader)
            return meta
        }

        override fun newArray(size: Int): Array<RouteMeta?> = arrayOfNulls(size)
    }
}
