package app.shop.util

import android.app.Activity
import java.lang.ref.WeakReference

/** The screen that wants to hear of a sign-in (by its login type); the sign-in flow opens the route that asked for it afterwards. */
object ShopUtils {
    private var listener: Pair<WeakReference<Activity>, (String) -> Unit>? = null

    @JvmStatic
    fun setListener(activity: Activity, onLogin: (String) -> Unit) {
        listener = Pair(WeakReference(activity), onLogin)
    }
}
