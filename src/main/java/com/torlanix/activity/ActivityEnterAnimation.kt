/*
 * Transition block that sets the enter animation to enter_bottom and the exit animation to
 * none_anim.
 */
package com.torlanix.activity

import app.activity.handlers.AnimationResources
import transition.ActivityTransitionScope

private val ActivityEnterAnimation: ActivityTransitionScope.() -> Unit = {
    enterAnim = AnimationResources.enter_bottom
    exitAnim = AnimationResources.none_anim
}
