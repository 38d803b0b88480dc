/*
 * Checks that ClipDrawableColorUpdater, attached as an update listener, tints the clip drawable
 * with the animator's current colour. The animator runs from red to blue through ArgbEvaluator.
 * The drawable's filter must then be a BlendModeColorFilter in SRC_IN mode, with the animated
 * value as its colour.
 */
package app.trades.reminder

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClipDrawableColorUpdaterTest {
    @Test
    fun progressBarTakesTheAnimatedColour() {
        val clip = ClipDrawable(ColorDrawable(Color.GRAY), Gravity.START, ClipDrawable.HORIZONTAL)
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), Color.RED, Color.BLUE)
        animator.addUpdateListener(ClipDrawableColorUpdater(clip, animator))
        // setCurrentFraction notifies update listeners synchronously, so no looper or running
        // animation is needed.
        animator.setCurrentFraction(0.5f)
        // The cast fails if the updater set any other kind of filter.
        val filter = clip.colorFilter as BlendModeColorFilter
        assertEquals(animator.animatedValue, filter.color)
        assertEquals(BlendMode.SRC_IN, filter.mode)
    }
}
