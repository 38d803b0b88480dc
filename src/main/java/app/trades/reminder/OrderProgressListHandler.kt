/*
 * Rebuilds the order progress list from scratch on each call. The first item fills the fixed
 * header fields, and each later item becomes a freshly inflated row appended in order. Rows are
 * coloured by where they sit relative to the first item flagged as the latest status, and the last
 * row loses its arrow.
 */
package app.trades.reminder

import android.graphics.Color
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import databinding.TradesOrderProgressItemBinding
import format.DisplayDateFormatter
import ui.R

class OrderProgressListHandler(private val owner: TradesOrderPresenter) : (List<OrderProgressItem>) -> Unit {

    override fun invoke(data: List<OrderProgressItem>) {
        val binding = owner.binding
        // Clearing first keeps repeated calls from stacking duplicate rows.
        binding.progressList.removeAllViews()
        // This is -1 when no item has isLatestStatus. In that case every row gets the grey status colour.
        val mostRecentItemIndex = data.indexOfFirst { it.isLatestStatus }

        data.forEachIndexed { index, orderProgressItem ->
            if (index == 0) {
                // The first entry fills the header; the rest become rows below it
                orderProgressItem.time?.let {
                    val timeText = DisplayDateFormatter(it).also {
                        it.showYear = false
                        it.showSeconds = false
                        it.useShortFormat = true
                    }.toString()
                    binding.firstTime.text = timeText
                }
                // A null time skips the block above and leaves the header's previous time text in
                // place, while the status is always overwritten.
                binding.firstStatus.text = orderProgressItem.mainMessage
            } else {
                val item = TradesOrderProgressItemBinding.inflate(LayoutInflater.from(binding.root.context))
                orderProgressItem.time?.let {
                    val timeText = DisplayDateFormatter(it).also {
                        it.showYear = false
                        it.showSeconds = false
                        it.useShortFormat = true
                    }.toString()
                    item.time.text = timeText
                }
                item.status.text = orderProgressItem.mainMessage
                val message = orderProgressItem.subMessage
                if (message.isEmpty()) {
                    // Invisible rather than gone, so a row without a sub-message still reserves
                    // the message's space.
                    item.message.isInvisible = true
                } else {
                    item.message.isVisible = true
                    item.message.text = message
                }
                // Example: with five items and the latest at index 3, rows 1 and 2 get black time
                // and status, row 3 gets the fixed colour, and row 4 gets only a status colour,
                // its time keeping the layout default. If index 0 is the latest, every row takes
                // the last branch.
                if (index == mostRecentItemIndex) {
                    val color = Color.parseColor("#142280")
                    item.time.setTextColor(color)
                    item.status.setTextColor(color)
                } else if (index < mostRecentItemIndex) {
                    val color = ContextCompat.getColor(binding.root.context, R.color.cms_color_black)
                    item.time.setTextColor(color)
                    item.status.setTextColor(color)
                } else {
                    val color = ContextCompat.getColor(binding.root.context, R.color.cms_color_black_735)
                    item.status.setTextColor(color)
                }
                // Only the final item's row hides its arrow; with a single item no row exists at
                // all.
                if (index == data.size - 1) {
                    item.arrow.isGone = true
                }
                binding.progressList.addView(item.root)
            }
        }
    }
}
