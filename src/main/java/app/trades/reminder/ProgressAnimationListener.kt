package app.trades.reminder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import logging.CrashReporter

/**
 * Reveals the expanded view and its animation layout when the intro animation starts, and starts
 * an endless progress loop when it ends.
 */
class ProgressAnimationListener(private val owner: TradesOrderPresenter) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        owner.binding.expandView.isVisible = true
        owner.binding.animateLayout.isVisible = true
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)

        val binding = owner.binding
        val mask = binding.processAnimate
        val startColor = Color.parseColor("#81E6FF")
        val endColor = Color.parseColor("#01B6E3")

        // Endless fill of the progress bar, with its tint cycling alongside
        val maskProgressBarAnimator = ObjectAnimator.ofInt(mask, "progress", 0, mask.max).apply {
            repeatCount = ValueAnimator.INFINITE
        }
        // If the progress drawable is not a LayerDrawable with a ClipDrawable at index 1, the cast
        // throws and is reported. The tint animator then has no listener and runs only once, while
        // the fill still loops.
        val maskProgressBarColorAnimator = ValueAnimator.ofArgb(startColor, endColor).apply {
            try {
                val clipDrawable = (mask.progressDrawable as LayerDrawable)
                    .getDrawable(1) as ClipDrawable
                addUpdateListener {
                    clipDrawable.setTint(it.animatedValue as Int)
                }
                repeatCount = ValueAnimator.INFINITE
            } catch (e: Exception) {
                CrashReporter.getInstance().logException(e)
            }
        }

        // Each expand makes a new listener, so the running loop is kept on the bar itself: the
        // next expand or the bar's detach cancels it.
        (mask.tag as? AnimatorSet)?.cancel()
        mask.removeOnAttachStateChangeListener(CancelOnDetach)
        mask.addOnAttachStateChangeListener(CancelOnDetach)
        mask.tag = AnimatorSet().apply {
            // Duration and interpolator are set on the set and apply to both animators, so the
            // fill and the tint restart in step every 2000 ms.
            interpolator = DecelerateInterpolator()
            duration = 2000L
            playTogether(maskProgressBarAnimator, maskProgressBarColorAnimator)
            start()
        }

        // Cleared only after the looping set has started.
        owner.animating = false
    }

    private object CancelOnDetach : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {}

        override fun onViewDetachedFromWindow(v: View) {
            (v.tag as? AnimatorSet)?.cancel()
            v.tag = null
        }
    }
}
