package preference

import android.content.Context
import android.content.SharedPreferences

/** What the main screen remembers between launches. */
class MainPreferences(context: Context) {
    val sharedPreferences: SharedPreferences = context.getSharedPreferences("com.torlanix.main", Context.MODE_PRIVATE)

    /** Whether the member was asked to allow notifications. */
    var isRequestPostNotificationPermission: Boolean
        get() = sharedPreferences.getBoolean("com.torlanix.reuqest.post.notification.permission", false)
        set(value) = sharedPreferences.edit().putBoolean("com.torlanix.reuqest.post.notification.permission", value).apply()
}
