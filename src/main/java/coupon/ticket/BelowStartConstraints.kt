/*
 * Places a composable under a reference's bottom edge, aligned with its start, while width and
 * height stay at the default wrap-content size.
 */
package coupon.ticket

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowStartConstraints(
    private val reference: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference.bottom)
        scope.start.linkTo(reference.start)
    }
}
