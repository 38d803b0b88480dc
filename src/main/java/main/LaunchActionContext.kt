package main

import android.content.Intent
import android.net.Uri
import com.torlanix.MainActivity
import java.lang.ref.WeakReference
import manager.NavigationManager
import popup.ECouponSharePreferences

/** What the launch actions reach of the main screen, without holding it alive. */
class LaunchActionContext(private val activityRef: WeakReference<MainActivity>) {
    val instantNavigator: NavigationManager?
        get() = activityRef.get()?.navigator

    /** The page the launch intent's instantDestination extra names. */
    val instantDestination: String?
        get() = activityRef.get()?.intent?.getStringExtra("instantDestination")

    val eCouponSharePreferences: ECouponSharePreferences? =
        activityRef.get()?.let { ECouponSharePreferences(it) }

    /** Opens a link in the app; false when the screen is gone or the link is empty. */
    fun open(link: String?): Boolean {
        val activity = activityRef.get() ?: return false
        if (link.isNullOrBlank()) return false
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(activity.packageName))
        return true
    }
}
