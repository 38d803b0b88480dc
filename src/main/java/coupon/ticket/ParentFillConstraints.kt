/*
 * Anchors a composable to the parent's top with a 1dp margin and to its start with 5dp, its end
 * flush, and its height wrapping the content.
 */
package coupon.ticket

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class ParentFillConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top, margin = 1.dp)
        scope.start.linkTo(scope.parent.start, margin = 5.dp)
        scope.end.linkTo(scope.parent.end)
        scope.height = Dimension.wrapContent
        // Width spans the start and end links, so a 300dp parent gives a 295dp width.
        scope.width = Dimension.fillToConstraints
    }

    companion object {
        val instance = ParentFillConstraints()
    }
}
