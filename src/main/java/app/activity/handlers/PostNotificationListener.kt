package app.activity.handlers

import android.Manifest
import android.os.Build
import androidx.core.app.ActivityCompat
import com.torlanix.MainActivity
import com.torlanix.postnotification.PostNotificationDialog

/** "Allow" asks the system for the notification permission; the dialog's end runs the next startup action. */
class PostNotificationListener(private val activity: MainActivity) : PostNotificationDialog.OnPostNotificationListener {
    override fun onAllow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, arrayOf(Manifest.permission.POST_NOTIFICATIONS), 0)
        }
    }

    override fun onDismiss() {
        activity.cancelAction()
    }
}
