/*
 * Sets a transition scope's enter animation to the enter_right resource and its exit animation to
 * none_anim; route navigation from add-on tiles uses it.
 */
package app.addons

import transition.ActivityTransitionScope
import app.activity.handlers.AnimationResources

internal val ActivityTransitionLambda = { activityTransitionScope: ActivityTransitionScope ->
    activityTransitionScope.enterAnim = AnimationResources.enter_right
    activityTransitionScope.exitAnim = AnimationResources.none_anim
}
