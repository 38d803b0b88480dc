/*
 * Registers MemberCardPrivacyPolicyFragment by its Java class name with
 * MemberCardPrivacyPolicyRoute, the entry that lists LoginInterceptor, when given a RouteBuilder.
 */
package router.routes

import com.torlanix.brivanor.v3.cardmanager.MemberCardPrivacyPolicyFragment
import routebuilder.RouteBuilder

object MemberCardPrivacyPolicyFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(MemberCardPrivacyPolicyFragment::class.java.name, MemberCardPrivacyPolicyRoute)
    }
}
