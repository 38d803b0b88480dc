package app.activity.handlers

import android.content.Intent
import android.net.Uri
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.torlanix.MainActivity

/**
 * The update dialog's answer from Play ([AppUpdateInfo]): an update that can be got at once starts
 * Play's update flow; with none, the app's store page opens.
 */
class CopyTextClickHandler(private val activity: MainActivity) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        val info = result as? AppUpdateInfo
        if (info != null && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
        ) {
            activity.appUpdateManager.startUpdateFlowForResult(info, activity, AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE), REQUEST_CODE)
        } else {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
        }
    }

    companion object {
        const val REQUEST_CODE = 1001
    }
}
