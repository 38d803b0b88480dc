/*
 * Shows the external link row only when both the message and the link are non-empty. The row is
 * labelled with the link itself, and a tap opens that link in a viewer activity.
 */
package app.trades.reminder

import android.content.Intent
import android.net.Uri
import android.view.View

class LinkTextHandler(private val owner: TradesOrderPresenter) :
    (TradesOrderReminderViewModel.ProgressExternalLinkInfo) -> Unit {

    override fun invoke(info: TradesOrderReminderViewModel.ProgressExternalLinkInfo) {
        val view = owner.binding.externalLink
        val url = info.link
        when {
            info.message.isNotEmpty() &&
                url.isNotEmpty() -> {
                view.visibility = View.VISIBLE
                view.text = url
                view.setOnClickListener {
                    owner.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }
            else -> {
                // An earlier click listener stays attached, but a gone view takes no taps.
                view.visibility = View.GONE
            }
        }
    }
}
