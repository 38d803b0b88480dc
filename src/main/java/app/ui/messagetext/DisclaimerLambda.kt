/*
 * Wraps three colors so a caller can hold one object and later invoke it inside composition, which
 * renders DisclaimerBox with those same colors in the same slots.
 */
package app.ui.messagetext

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class DisclaimerLambda(
        private val primaryColor: Color,
        private val secondaryColor: Color,
        private val tertiaryColor: Color
) {

    @Composable
    operator fun invoke() {
        DisclaimerBox(
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                tertiaryColor = tertiaryColor
        )
    }

}
