package app.activity.handlers

import android.app.AlertDialog
import apputil.DownloadController
import common.AnnouncementInfo as AnnouncementEvent
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.base.config.AppConfig

/**
 * Shows the announcement dialog for an [AnnouncementEvent]:
 * - code 101/103: subscribes to the shop's link and shows the dialog from the observer
 * - code 105: dialog with the close-app title
 * - code 201: plain announcement with an OK button
 * Other codes show nothing.
 */
class AnnouncementDialogHandler(
    val activity: MainActivity
) : (AnnouncementEvent) -> Unit {

    /**
     * The builder and the download controller are built for every code, even ones that end up
     * showing nothing. Codes 101 and 103 pass both on to their observers.
     */
    override fun invoke(event: AnnouncementEvent) {
        val code = event.code
        val builder1 = AlertDialog.Builder(activity).setMessage(event.message)
        val downloadController = DownloadController(activity)

        // Codes 101 and 103 differ only in the observer type. Any code not listed here shows no
        // dialog.
        when (code) {
            101 -> {
                val shopId = AppConfig.shopId()
                activity.addDisposable(
                    activity.linkHandler.fetch(shopId)
                        .subscribeWith(AppInfoDialogObserver(activity, builder1, downloadController))
                )
            }
            103 -> {
                val shopId = AppConfig.shopId()
                activity.addDisposable(
                    activity.linkHandler.fetch(shopId)
                        .subscribeWith(AppInfoDialogRetryObserver(activity, builder1, downloadController))
                )
            }
            105 -> {
                builder1.setPositiveButton(R.string.ok, MainDialogClickListener(activity, 0))
                    .setOnCancelListener(MainCancelListener(activity))
                    .setTitle(R.string.announcement_closeapp)
                    .show()
            }
            201 -> {
                builder1.setPositiveButton(R.string.ok, AppShellNavigationAction())
                    .setTitle(R.string.announcement_announce)
                    .show()
            }
        }
    }
}
