/*
 * Holds three colors captured at construction and, when invoked from a composable scope, passes
 * them unchanged by name to DisclaimerBox, with the same body as DisclaimerLambda.
 */
package app.ui.messagetext

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class DisclaimerLambdaAlt(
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
