/*
 * Posted to slide the expand view down by its own height in 150 ms, then lets HideOnEndListener
 * hide it and run the callback.
 */
package app.trades.reminder

import android.view.animation.AccelerateInterpolator

class CollapseSlideRunnable(
    private val owner: TradesOrderPresenter,
    private val animateEndListener: () -> Unit
) : Runnable {

    override fun run() {
        // Height is read when the runnable runs; 300 moves the view from 0 to 300.
        val height = owner.binding.expandView.measuredHeight.toFloat()
        owner.binding.expandView.animate().translationYBy(height)
            .setInterpolator(AccelerateInterpolator())
            .setDuration(150)
            .setListener(HideOnEndListener(owner, animateEndListener))
            .start()
    }
}
