/*
 * Layout measure function that pads the incoming width constraints by a fixed Dp amount. It
 * measures the single child with the padded constraints. It then places the child at the top-left
 * of a layout sized exactly to the child.
 */
package app.navigation.lambdas

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

// Widens both the minimum and maximum width constraints by the given amount.
internal class MinWidthMeasurer(private val minWidth: Dp) :
    (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // The Dp value is rounded to pixels at the scope's density. For example, 8.dp at density 2
        // adds 16 px, so a minWidth of 100 becomes 116.
        val extraConstraints = constraints.copy(
            minWidth = scope.run { minWidth.roundToPx() } + constraints.minWidth,
            maxWidth = if (constraints.hasBoundedWidth) {
                scope.run { minWidth.roundToPx() } + constraints.maxWidth
            } else {
                // Adding pixels to an unbounded maximum would overflow Constraints.Infinity, so
                // that case keeps Infinity as is.
                Constraints.Infinity
            },
        )
        val placeable = measurable.measure(extraConstraints)
        return scope.layout(placeable.width, placeable.height) {
            // placeRelative mirrors the x position in right-to-left layouts.
            placeable.placeRelative(0, 0)
        }
    }
}
