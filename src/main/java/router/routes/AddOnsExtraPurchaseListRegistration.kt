/*
 * Registers AddOnsExtraPurchaseListWebRoute with a RouteBuilder under the class name of
 * AddOnsExtraPurchaseListWebActivity.
 */
package router.routes

import com.torlanix.web.nywebview.addons.AddOnsExtraPurchaseListWebActivity
import routebuilder.RouteBuilder

class AddOnsExtraPurchaseListRegistration : (RouteBuilder) -> Unit {
    companion object {
        /**
         * RouteRegistry passes this single shared instance to nyactivity, so no new registration
         * object is made per call.
         */
        val instance = AddOnsExtraPurchaseListRegistration()
    }

    override fun invoke(builder: RouteBuilder) { builder.register(
        AddOnsExtraPurchaseListWebActivity::class.java.name,
        AddOnsExtraPurchaseListWebRoute
    ) }
}
