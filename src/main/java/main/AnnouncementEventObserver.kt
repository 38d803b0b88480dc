package main

import android.app.AlertDialog
import androidx.lifecycle.Observer
import com.torlanix.ActionController.ActionType
import com.torlanix.MainActivity
import com.torlanix.R

/**
 * Shows the launch announcement: 101 the forced update, 103 the optional update, 105 the closing
 * notice (OK closes the app), 201 the notice, which ends the action when dismissed.
 */
class AnnouncementEventObserver(private val activity: MainActivity) : Observer<ActionType> {
    override fun onChanged(value: ActionType) {
        val info = activity.actionController.announcementInfo ?: return activity.cancelAction()
        val builder = AlertDialog.Builder(activity).setMessage(info.message)
        val updateUrl = info.updateUrl.orEmpty()
        when (info.code) {
            101 -> activity.showForceUpdateDialog(updateUrl, info.isIgnorable, builder, info)
            103 -> activity.showUpdateDialog(updateUrl, info.isIgnorable, builder.setCancelable(false), info)
            105 ->
                builder
                    .setTitle(R.string.announcement_closeapp)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok) { _, _ -> activity.finish() }
                    .show()
            else ->
                builder
                    .setTitle(info.title ?: activity.getString(R.string.announcement_announce))
                    .setPositiveButton(R.string.ok, null)
                    .setOnDismissListener { activity.cancelAction() }
                    .show()
        }
    }
}
