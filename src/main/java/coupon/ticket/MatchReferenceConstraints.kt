/*
 * Positions a composable under a reference's bottom edge, with start and end linked to the
 * reference's, so its width equals the reference's width, with no margins.
 */
package coupon.ticket

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class MatchReferenceConstraints(
    private val reference: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference.bottom)
        scope.start.linkTo(reference.start)
        scope.end.linkTo(reference.end)
        scope.width = Dimension.fillToConstraints
    }
}
