/*
 * Runs one of several unrelated click actions, chosen by the index fixed at construction, and
 * casts target to the type that branch expects. A mismatched target and index fails with
 * ClassCastException when the view is clicked, not when the listener is built.
 */
package listeners

import android.content.Intent
import android.provider.Settings
import android.view.View
import com.linecorp.linesdk.widget.LoginButton
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import notification.NotificationChannelInfo
import tagfilter.TagFilterPresenter

class FilterClickListener(val target: Any, val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Index 0 passes target and the clicked view to LoginButton.a. Index 1 notifies the
        // presenter's callback. Index 2 shows the filter sheet under the tag TagFilter. Every
        // other value, negatives included, is treated as a NotificationChannelInfo.
        when (index) {
            0 -> LoginButton.a(target as LoginButton, view)
            1 -> (target as TagFilterPresenter).also {
                it.callback.onFilterClicked()
            }
            2 -> (target as SearchResultFragment).run {
                SearchFilterBottomSheetDialogFragment()
                    .show(childFragmentManager, "TagFilter")
            }
            else -> (target as NotificationChannelInfo).run {
                val context = this.context
                val mIntent = Intent()
                mIntent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                // Targets the app's notification settings screen. The channel extra is added just
                // when channelId is non-null, so a null channel leaves the intent naming only the
                // package.
                mIntent.putExtra(
                    Settings.EXTRA_APP_PACKAGE,
                    this.context.packageName
                )
                val channelId = this.channelId
                if (channelId != null) {
                    mIntent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                }
                // Needed when context is not an Activity, since starting an activity from such a
                // context without NEW_TASK throws.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(mIntent)
            }
        }
    }
}
