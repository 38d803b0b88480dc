/*
 * Registers StandardScanResultActivityRoute with a RouteBuilder, keyed by
 * StandardScanResultActivity's class name.
 */
package router.routes

import com.torlanix.scan.StandardScanResultActivity
import routebuilder.RouteBuilder

class StandardScanResultRegistration : (RouteBuilder) -> Unit {
    companion object {
        /**
         * This single shared instance is the one given to nyactivity in RouteRegistry.
         */
        val instance = StandardScanResultRegistration()
    }

    override fun invoke(builder: RouteBuilder) { builder.register(
        StandardScanResultActivity::class.java.name,
        StandardScanResultActivityRoute
    ) }
}
