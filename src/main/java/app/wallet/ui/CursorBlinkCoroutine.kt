/*
 * Runs one cursor blink: each invocation sets the animated value to 1, then animates it down to 0
 * with the shared blink spec.
 */
package app.wallet.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import kotlinx.coroutines.CoroutineScope

class CursorBlinkCoroutine(
    private val animatable: Animatable<Float, AnimationVector1D>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Snapping first restarts the fade from 1 even if an earlier run stopped partway.
        animatable.snapTo(1f)
        animatable.animateTo(
            targetValue = 0f,
            animationSpec = Modifiers.cursorBlinkSpec
        )
    }
}
