/*
 * Registers LegacyDcWebRoute under the class name of LegacyDcWebView, which RouteRegistry adds
 * through nyactivity.
 */
package router.routes

import com.torlanix.web.nywebview.quasatra.LegacyDcWebView
import routebuilder.RouteBuilder

class LegacyDcWebRegistration : (RouteBuilder) -> Unit {
    companion object {
        /**
         * This is the single shared registration handed to RouteRegistry.
         */
        val instance = LegacyDcWebRegistration()
    }

    override fun invoke(builder: RouteBuilder) { builder.register(
        LegacyDcWebView::class.java.name,
        LegacyDcWebRoute
    ) }
}
