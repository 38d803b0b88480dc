/*
 * Finishes the fade-out of the collapse view before an expand by removing it from layout,
 * releasing the transition lock and running the next step.
 */
package app.trades.reminder

import android.animation.Animator
import android.view.View

class ExpandAnimationListener(
    private val owner: TradesOrderPresenter,
    private val callback: () -> Unit
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) = Unit

    override fun onAnimationEnd(animation: Animator) {
        owner.binding.collapseView.visibility = View.GONE
        // Cleared before the callback, which starts the expand slide.
        owner.animating = false
        callback()
    }
    override fun onAnimationCancel(animation: Animator) = Unit
    override fun onAnimationRepeat(animation: Animator) = Unit
}
