package main

import android.net.Uri
import com.torlanix.MainActivity
import com.torlanix.base.router.args.WebActivityArgs
import java.lang.ref.WeakReference
import manager.NavigationManager
import popup.ECouponSharePreferences
import router.routes.webViewContentRoute
import routing.SchemeRoute

/** What the launch actions reach of the main screen, without holding it alive. */
class LaunchActionContext(private val activityRef: WeakReference<MainActivity>) {
    val instantNavigator: NavigationManager?
        get() = activityRef.get()?.navigator

    /** The page the launch intent's instantDestination extra names. */
    val instantDestination: String?
        get() = activityRef.get()?.intent?.getStringExtra("instantDestination")

    val eCouponSharePreferences: ECouponSharePreferences? =
        activityRef.get()?.let { ECouponSharePreferences(it) }

    /**
     * Opens a link from the main screen as the home page's links open: a web link in the web
     * content route, the app's own link by its route of the route table. False when the screen is
     * gone, the link is empty or no route opens it.
     */
    fun open(link: String?): Boolean {
        val activity = activityRef.get() ?: return false
        if (link.isNullOrBlank()) return false
        return when (Uri.parse(link).scheme?.lowercase()) {
            "http", "https" -> webViewContentRoute(WebActivityArgs(extraUrl = link)).navigate(activity)
            else -> SchemeRoute.Builder(link).build().open(activity, null)
        }
    }
}
