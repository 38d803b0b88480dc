/*
 * Constrains a composable directly under a reference, inset 7dp from its start and end and
 * stretched between them; a 295dp-wide reference yields a 281dp-wide composable.
 */
package coupon.ticket

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowReferenceConstraints(
    private val reference: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference.bottom)
        scope.start.linkTo(reference.start, margin = 7.dp)
        scope.end.linkTo(reference.end, margin = 7.dp)
        scope.width = Dimension.fillToConstraints
    }
}
