/*
 * Holds one process-wide TabNavigation whose dispatch opens the shopping cart route; callers reach
 * it through getInstance().getNavigator().
 */
package appcore

import app.activity.handlers.AppGlobals
import appflow.TabNavigation
import com.torlanix.nineyirouter.NyRouter
import router.routes.ShoppingCartActivityRoute

/** The main screen's tabs; the cart tab is the cart route. */
class MainTabRouter private constructor() {
    private val navigator = TabNavigation { target ->
        when (target) {
            // Navigates with the app-wide context, not an activity, and passes null as navigate's
            // second argument.
            TabNavigation.NavigationTarget.GetShoppingCart -> NyRouter.build(ShoppingCartActivityRoute.key).navigate(AppGlobals.context, null)
        }
    }

    fun getNavigator(): TabNavigation = navigator

    companion object {
        private val instance = MainTabRouter()

        @JvmStatic
        fun getInstance(): MainTabRouter = instance
    }
}
