/*
 * Adds a fixed set of flags to an activity transition scope.
 */
package search

import transition.ActivityTransitionScope

object ActivityConfigLambda : (ActivityTransitionScope) -> Unit {
    override fun invoke(scope: ActivityTransitionScope) {
        scope.addFlags(8519680)
    }
}
