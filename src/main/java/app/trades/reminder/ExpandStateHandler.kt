/*
 * Switches the reminder between its expanded and collapsed layouts from a ProgressExpandEvent. It
 * also rebinds the toggle icon, so its next tap asks the owner for Dismiss when expanded or
 * Collapse when collapsed.
 */
package app.trades.reminder

import androidx.core.view.isGone
import androidx.core.view.isInvisible
import ui.R

class ExpandStateHandler(private val owner: TradesOrderPresenter) : (ProgressExpandEvent) -> Unit {

    override fun invoke(event: ProgressExpandEvent) {
        val binding = owner.binding
        if (event.isExpand) {
            binding.collapsedLayout.isGone = true
            binding.expandedTitle.isGone = false
            binding.expandedTitle.text = event.displayTitle
            binding.toggleIcon.text = owner.activity.getString(R.string.ico_close)
            binding.toggleIcon.setOnClickListener { owner.setMode(ReminderExpandState.Dismiss) }
        } else {
            binding.collapsedLayout.isGone = false
            // Invisible rather than gone, so the title keeps its space in the collapsed layout.
            binding.expandedTitle.isInvisible = true
            binding.toggleIcon.text = owner.activity.getString(R.string.ico_chevron_up)
            binding.toggleIcon.setOnClickListener { owner.setMode(ReminderExpandState.Collapse) }
        }

        // The title's click listener is set or cleared on every event, so an earlier shop-info
        // listener never outlives its flag.
        if (event.shouldShowShopInfo) {
            binding.expandedTitle.setOnClickListener(ShopInfoClickListener(owner))
        } else {
            binding.expandedTitle.setOnClickListener(null)
        }
    }
}
