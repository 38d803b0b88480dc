package app.productcard

import app.activity.handlers.AnimationResources
import transition.ActivityTransitionScope

/**
 * Sets a bottom enter animation and no exit animation on an [ActivityTransitionScope].
 */
object BottomEnterAnimation : (ActivityTransitionScope) -> Unit {
    override fun invoke(scope: ActivityTransitionScope) {
        scope.enterAnim = AnimationResources.enter_bottom
        // With none_anim on exit, the previous screen stays still while the new one enters from
        // the bottom.
        scope.exitAnim = AnimationResources.none_anim
    }
}
