/*
 * Slides the expand view up by its measured height in 150 ms, decelerating, so an offset of 300
 * returns to 0.
 */
package app.trades.reminder

import android.view.animation.DecelerateInterpolator

class ExpandSlideRunnable(
    private val owner: TradesOrderPresenter
) : Runnable {

    override fun run() {
        val height = owner.binding.expandView.measuredHeight.toFloat()
        owner.binding.expandView.animate().translationYBy(-height)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(150)
            .setListener(ProgressAnimationListener(owner))
            .start()
    }
}
