/*
 * Registers SalePageBundleWebRoute under the fully qualified class name of
 * SalePageBundleWebActivity.
 */
package router.routes

import com.torlanix.web.nywebview.salepagebundle.SalePageBundleWebActivity
import routebuilder.RouteBuilder

class SalePageBundleWebRegistration : (RouteBuilder) -> Unit {
    companion object {
        /**
         * RouteRegistry passes this instance to nyactivity.
         */
        val instance = SalePageBundleWebRegistration()
    }

    override fun invoke(builder: RouteBuilder) { builder.register(
        SalePageBundleWebActivity::class.java.name,
        SalePageBundleWebRoute
    ) }
}
