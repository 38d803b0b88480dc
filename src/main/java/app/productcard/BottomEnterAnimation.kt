package app.productcard

import resources.AnimationResources
import transition.ActivityTransitionScope

/**
 * Sets a bottom enter animation and no exit animation on an [ActivityTransitionScope].
 */
object BottomEnterAnimation : (ActivityTransitionScope) -> Unit {
    override fun invoke(scope: ActivityTransitionScope) {
        scope.enterAnimation = AnimationResources.enter_bottom
        // With none_anim on exit, the previous screen stays still while the new one enters from
        // the bottom.
        scope.exitAnimation = AnimationResources.none_anim
    }
}
