package com.torlanix.activity

import res.AnimationResources
import transition.ActivityTransitionScope

private val ActivityEnterAnimation: ActivityTransitionScope.() -> Unit = {
    enterAnim = AnimationResources.enter_bottom
    exitAnim = AnimationResources.none_anim
}
