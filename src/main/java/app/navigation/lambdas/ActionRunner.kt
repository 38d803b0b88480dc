/*
 * Function object that simply calls refresh on each RefreshAction it receives.
 */
package app.navigation.lambdas

import app.refresh.RefreshAction

internal object ActionRunner : (RefreshAction) -> Unit {
    override fun invoke(action: RefreshAction) {
        action.refresh()
    }
}
