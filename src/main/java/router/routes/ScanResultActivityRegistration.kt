/*
 * When invoked, registers ScanResultActivityRoute in the builder, keyed by ScanResultActivity's
 * qualified class name.
 */
package router.routes

import com.torlanix.scan.ScanResultActivity
import routebuilder.RouteBuilder

object ScanResultActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(ScanResultActivity::class.java.name, ScanResultActivityRoute)
    }
}
