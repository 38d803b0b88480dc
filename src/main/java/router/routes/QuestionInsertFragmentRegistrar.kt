/*
 * Registers QuestionInsertRouteEntry with a RouteBuilder; the routeKey is QuestionInsertFragment's
 * class name, which differs from the entry's own key string.
 */
package router.routes

import com.torlanix.web.QuestionInsertFragment
import routebuilder.RouteBuilder

internal object QuestionInsertFragmentRegistrar : (RouteBuilder) -> Unit {
    override fun invoke(routeBuilder: RouteBuilder) {
        routeBuilder.register(
            routeKey = QuestionInsertFragment::class.java.name,
            route = QuestionInsertRouteEntry
        )
    }
}
