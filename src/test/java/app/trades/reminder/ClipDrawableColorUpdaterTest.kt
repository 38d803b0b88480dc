package app.trades.reminder

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import org.junit.Assert.assertNotNull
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
        animator.setCurrentFraction(0.5f)
        assertNotNull(clip.colorFilter)
    }
}
