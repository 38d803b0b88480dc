/*
 * Route info step that applies ForgetCardRouteInit as the fragment setup.
 */
package brivanor.cardbind

import app.routing.ids.InfoBuilder

object RouteInfoAction : (InfoBuilder) -> Unit {
    override fun invoke(it: InfoBuilder) {
        it.fragment(ForgetCardRouteInit)
    }
}
