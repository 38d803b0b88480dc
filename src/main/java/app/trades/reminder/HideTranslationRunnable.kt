/*
 * Leaves the expand view shifted down by its height, so the next showExpandView skips the prep
 * step.
 */
package app.trades.reminder

class HideTranslationRunnable(
    private val owner: TradesOrderPresenter
) : Runnable {


    override fun run() {
        with(owner.binding.expandView) {
            translationY = measuredHeight.toFloat()
        }
    }
}
