/*
 * Registers InviteCodeFragmentRoute under InviteCodeFragment's class name when a RouteBuilder runs
 * it.
 */
package router.routes

import com.torlanix.invitecode.InviteCodeFragment
import routebuilder.RouteBuilder

object InviteCodeFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(InviteCodeFragment::class.java.name, InviteCodeFragmentRoute)
    }
}
