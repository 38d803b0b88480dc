package app.activity.handlers

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import apputil.DownloadController
import com.torlanix.MainActivity
import com.torlanix.base.config.AppConfig

/**
 * Click listener of the app update dialog: starts the download, or checks for an in-app
 * update when this app's package is enabled for it, or else opens the store page.
 */
class AppUpdateDialogClickListener(
    val isUpdateModel: Boolean,
    val downloadController: DownloadController,
    val packageName: String,
    val activity: MainActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // isUpdateModel wins: the download starts without checking the package or the update
        // config.
        if (isUpdateModel) {
            downloadController.startDownload()
        } else {
            // The in-app update check runs only for this app's own package and only when an update
            // is required. In every other case the store page opens.
            if (packageName == AppConfig.appPackageName()) {
                val updateConfig = AppConfig.appUpdateConfig()
                if (updateConfig.isUpdateRequired) {
                    val task = activity.appUpdateManager.appUpdateInfo
                    val callback = CopyTextClickHandler(activity)
                    val onSuccess = CallbackSuccessListener(callback)
                    val onFailure = NoOpFailureListener()
                    task.addOnSuccessListener(onSuccess).addOnFailureListener(onFailure)
                    // Returning here keeps the store page from opening alongside the in-app check.
                    return
                }
            }
            activity.startActivity(
                Intent("android.intent.action.VIEW", Uri.parse("market://details?id=$packageName"))
            )
        }
    }
}
