/*
 * Registers MyInvoiceDetailFragmentRoute under MyInvoiceDetailFragment's class name when a
 * RouteBuilder runs it.
 */
package router.routes

import com.torlanix.invoice.MyInvoiceDetailFragment
import routebuilder.RouteBuilder

object MyInvoiceDetailFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(MyInvoiceDetailFragment::class.java.name, MyInvoiceDetailFragmentRoute)
    }
}
