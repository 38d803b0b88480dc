/*
 * Ends the collapse slide by removing the expand view from layout, releasing the lock and running
 * the callback.
 */
package app.trades.reminder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

class HideOnEndListener(
    private val owner: TradesOrderPresenter,
    private val callback: () -> Unit
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        owner.binding.expandView.visibility = View.GONE
        owner.animating = false
        // Runs after the flag is cleared.
        callback()
    }
}
