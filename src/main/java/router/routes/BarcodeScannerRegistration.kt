/*
 * Registers BarcodeScannerActivityRoute under the fully qualified name of BarcodeScannerActivity,
 * taken from the class reference rather than a literal.
 */
package router.routes

import com.torlanix.scan.BarcodeScannerActivity
import routebuilder.RouteBuilder

class BarcodeScannerRegistration : (RouteBuilder) -> Unit {
    companion object {
        /**
         * This is the instance RouteRegistry passes to nyactivity.
         */
        val instance = BarcodeScannerRegistration()
    }

    override fun invoke(builder: RouteBuilder) { builder.register(
        BarcodeScannerActivity::class.java.name,
        BarcodeScannerActivityRoute
    ) }
}
