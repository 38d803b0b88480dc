/*
 * Follows the same flow as AppInfoDialogObserver but shows the regular update dialog, taking the
 * URL and enable flag from the received AppUpdateStatus.
 */
package app.activity.handlers

import android.app.AlertDialog
import appupdate.AppUpdateStatus
import appupdate.UpdateCallback
import com.torlanix.MainActivity
import com.torlanix.base.config.AppConfig
import subscriber.DefaultSubscriber
import subscriber.ErrorLogger

class AppInfoDialogRetryObserver(
		private val activity: MainActivity,
		private val builder: AlertDialog.Builder,
		private val callback: UpdateCallback?) : DefaultSubscriber<AppUpdateStatus>() {
	override fun onNext(appUpdateStatus: AppUpdateStatus) {
		activity.showUpdateDialog(appUpdateStatus.communicationUrl, appUpdateStatus.appStatusEnabled, builder, callback)
	}

	/**
	 * Errors are logged, then the dialog is shown anyway from the AppConfig values, so a failed
	 * status request still yields a prompt.
	 */
	override fun onError(e: Throwable) {
		ErrorLogger.log(e)
		activity.showUpdateDialog(AppConfig.getAppStatusCommunicationUrl(), AppConfig.appStatusEnabled.value, builder, callback)
	}
}
