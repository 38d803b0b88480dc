/*
 * Registers ForgottenMemberCardBindFragment by its Java class name with
 * ForgottenMemberCardBindRouteEntry when applied to a RouteBuilder; the registration and entry
 * names differ.
 */
package router.routes

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import routebuilder.RouteBuilder

object ForgottenMemberCardBindFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(ForgottenMemberCardBindFragment::class.java.name, ForgottenMemberCardBindRouteEntry)
    }
}
