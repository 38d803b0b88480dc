/*
 * Binds a hint row whose text is the formatted reward info in black, followed by a tappable bind
 * link. Tapping the link calls the data's `onClick` through `ClickableLinkSpan`. The close button
 * goes through `ViewClickListener` with action 0, which stores the closed flag under the
 * preference key and then calls `onCloseClick` with this holder's adapter position.
 */
package app.brivanor.viewholder

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import app.R
import base.ColorRes
import databinding.LineBindingHintBinding
import brivanor.viewmodel.SimpleViewHolder
import memberzonedata.LineBindingHintData
import reward.RewardInfoFormatter
import spannable.appendWithSpans
import viewdata.ListItem

class LineBindingHintViewHolder(
    itemView: View
) : SimpleViewHolder(itemView) {

    companion object {
        /**
         * Set to true by `ViewClickListener` when the close button is tapped.
         */
        const val PREFERENCE_KEY_LINE_BINDING_HINT_CLOSED =
            "com.torlanix.member.zone.line.binding.hint.closed"
    }

    val view: View = itemView
    val binding: LineBindingHintBinding = LineBindingHintBinding.bind(itemView)
    /**
     * Receives the holder's absolute adapter position on close; when null, only the preference is
     * written.
     */
    var onCloseClick: ((Int) -> Unit)? = null

    override fun bind(data: ListItem) {
        // Any other `ListItem` is ignored, so the views keep whatever they showed before.
        if (data is LineBindingHintData) {
            data.render(binding)
        }
    }

    private fun LineBindingHintData.render(binding: LineBindingHintBinding) {
        binding.closeBtn.setOnClickListener(
            ViewClickListener(
                target = this@LineBindingHintViewHolder,
                action = 0
            )
        )
        binding.hintText.run {
            // Without this movement method, taps on the `ClickableLinkSpan` would not reach its
            // `onClick`.
            movementMethod = LinkMovementMethod.getInstance()
            text = SpannableStringBuilder().apply {
                // The trailing space keeps the reward text from running into the link text.
                appendWithSpans(
                    RewardInfoFormatter(view.context, rewardInfo).format() + " ",
                    ForegroundColorSpan(
                        view.context.getColor(ColorRes.cms_color_black)
                    )
                )

                // The span keeps this data, so a tap on the link invokes this item's own
                // `onClick`.
                appendWithSpans(
                    view.context.getString(R.string.member_zone_line_binding_hint_bind),
                    ClickableLinkSpan(data = this@render)
                )
            }
        }
    }
}
