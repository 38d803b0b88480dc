/*
 * Places the expand view one height below its resting spot, then posts the upward slide.
 */
package app.trades.reminder

class ExpandPrepRunnable(
    private val owner: TradesOrderPresenter
) : Runnable {

    override fun run() {
        with(owner.binding.expandView) {
            translationY = measuredHeight.toFloat()
            post(ExpandSlideRunnable(owner))
        }
    }
}
