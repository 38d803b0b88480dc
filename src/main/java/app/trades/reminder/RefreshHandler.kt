/*
 * Ignores the delivered value, reapplies the view model's current expand mode and restarts
 * polling. It does nothing while that mode is still null.
 */
package app.trades.reminder

import app.activity.handlers.StabilityHolder

class RefreshHandler(private val owner: TradesOrderPresenter) : (StabilityHolder) -> Unit {

    override fun invoke(@Suppress("UNUSED_PARAMETER") value: StabilityHolder) {
        val mode = owner.viewModel.expandStateLiveData.value
        if (mode != null) {
            owner.setMode(mode.mode)
            owner.viewModel.startPolling()
        }
    }
}
