/*
 * Pins a composable to the parent's top-start corner with no margins, keeping its wrap-content
 * size, through one shared instance.
 */
package coupon.ticket

import androidx.constraintlayout.compose.ConstrainScope

class ParentTopStartConstraints: (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
    }

    companion object {
        val instance = ParentTopStartConstraints()
    }
}
