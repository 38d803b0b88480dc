/*
 * Registers VerifyCodeFragment by its Java class name with ForgetMemberCardVerifyCodeRouteEntry
 * when applied to a RouteBuilder.
 */
package router.routes

import com.torlanix.brivanor.v3.cardmanager.forgetcard.VerifyCodeFragment
import routebuilder.RouteBuilder

object VerifyCodeFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(VerifyCodeFragment::class.java.name, ForgetMemberCardVerifyCodeRouteEntry)
    }

}
