package app.addons

import jj.ActivityTransitionScope
import kb.AnimationResources

internal val ActivityTransitionLambda = { activityTransitionScope: ActivityTransitionScope ->
    activityTransitionScope.enterAnim = AnimationResources.enter_right
    activityTransitionScope.exitAnim = AnimationResources.none_anim
}
