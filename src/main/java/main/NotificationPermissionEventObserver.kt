package main

import android.Manifest
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.lifecycle.Observer
import com.torlanix.ActionController.ActionType
import com.torlanix.MainActivity
import com.torlanix.R

/**
 * Asks once to allow notifications: the request is remembered, and "allow" asks the system on
 * Android 13 and later.
 */
class NotificationPermissionEventObserver(private val activity: MainActivity) : Observer<ActionType> {
    override fun onChanged(value: ActionType) {
        activity.prefs.sharedPreferences
            .edit()
            .putBoolean("com.torlanix.reuqest.post.notification.permission", true)
            .apply()
        activity
            .actionDialog()
            .setTitle(R.string.notification_permission_title)
            .setMessage(R.string.notification_permission_message)
            .setPositiveButton(R.string.notification_permission_allow) { _, _ ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
                }
            }
            .setNegativeButton(R.string.notification_permission_later, null)
            .show()
    }
}
