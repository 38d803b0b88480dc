/*
 * Requests the post-notification permission at most once per activity instance. The first call
 * sets the activity flag and the saved preference, then, on Android 13 or later, shows a
 * non-cancelable dialog in request mode with a listener bound to the activity.
 */
package app.activity.handlers

import android.os.Build
import com.torlanix.MainActivity
import com.torlanix.postnotification.PostNotificationDialog
import notificationpermission.PostNotificationMode

class PostNotificationRequestLambda(private val activity: MainActivity) : Function1<PostNotificationResult, Unit> {
    override fun invoke(result: PostNotificationResult) {
        // Later calls do nothing because the flag is already set; the result argument is never
        // read.
        if (!activity.postNotificationRequested) {
            activity.postNotificationRequested = true
            activity.prefs.isRequestPostNotificationPermission = true
            // TIRAMISU is API 33, so on older versions both flags are still set but no dialog
            // appears.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PostNotificationDialog().apply {
                    isCancelable = false
                    setPostNotificationMode(PostNotificationMode.REQUEST)
                    setOnPostNotificationListener(
                        PostNotificationListener(activity),
                    )
                    show(
                        activity.supportFragmentManager,
                        "postNotificationDialog",
                    )
                }
            }
        }
    }
}
