/*
 * Receives an AppUpdateStatus and shows the force update dialog on MainActivity with its
 * communication URL and enable flag, passing the dialog builder and optional callback through
 * unchanged.
 */
package app.activity.handlers

import android.app.AlertDialog
import appupdate.AppUpdateStatus
import appupdate.UpdateCallback
import com.torlanix.MainActivity
import com.torlanix.base.config.AppConfig
import subscriber.DefaultSubscriber
import subscriber.ErrorLogger

class AppInfoDialogObserver(
		private val activity: MainActivity,
		private val builder: AlertDialog.Builder,
		private val callback: UpdateCallback?) : DefaultSubscriber<AppUpdateStatus>() {
	override fun onNext(appUpdateStatus: AppUpdateStatus) {
		activity.showForceUpdateDialog(appUpdateStatus.communicationUrl, appUpdateStatus.appStatusEnabled, builder, callback)
	}

	/**
	 * On failure the error is logged and the dialog is still shown, using the URL and enable flag
	 * stored in AppConfig instead.
	 */
	override fun onError(e: Throwable) {
		ErrorLogger.log(e)
		activity.showForceUpdateDialog(AppConfig.getAppStatusCommunicationUrl(), AppConfig.appStatusEnabled.value, builder, callback)
	}
}
