/*
 * Acts as an animator update listener that recolors a clip drawable on every frame with a
 * source-in filter built from the animator's current value.
 */
package app.trades.reminder

import android.animation.ValueAnimator
import android.graphics.drawable.ClipDrawable
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

class ClipDrawableColorUpdater(
    private val clipDrawable: ClipDrawable,
    private val animator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Casts the held animator's value to Int, so the animator must produce color ints or this
        // throws.
        clipDrawable.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                animator.animatedValue as Int,
                BlendModeCompat.SRC_IN
            )
    }
}
