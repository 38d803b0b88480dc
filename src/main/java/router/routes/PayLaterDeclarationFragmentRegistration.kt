/*
 * When invoked, registers PayLaterDeclarationRoute.instance in the builder under
 * PayLaterDeclarationFragment's qualified Java class name.
 */
package router.routes

import com.torlanix.payment.PayLaterDeclarationFragment
import routebuilder.RouteBuilder

object PayLaterDeclarationFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(PayLaterDeclarationFragment::class.java.name, PayLaterDeclarationRoute.instance)
    }
}
