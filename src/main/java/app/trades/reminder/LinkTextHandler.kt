package app.trades.reminder

import android.view.View

class LinkTextHandler(private val owner: TradesOrderPresenter) :
    (TradesOrderReminderViewModel.ProgressExternalLinkInfo) -> Unit {

    override fun invoke(info: TradesOrderReminderViewModel.ProgressExternalLinkInfo) {
        val view = owner.binding.externalLink
        val url = info.url
        // The link shows only when both the name and the url are non-empty, and it displays the
        // url, not the name.
        when {
            info.linkName.isNotEmpty() &&
                url.isNotEmpty() -> {
                view.visibility = View.VISIBLE
                view.text = url
                view.setOnClickListener(
                    sf.i(
                        2,
                        owner,
                        info
                    )
                )
            }
            else -> {
                view.visibility = View.GONE
            }
        }
    }
}
