/*
 * Registers MemberLoyaltyPointRoute on the given RouteBuilder under the Java class name of
 * MemberLoyaltyPointActivity.
 */
package router.routes

import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity
import routebuilder.RouteBuilder

public object MemberLoyaltyPointActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(MemberLoyaltyPointActivity::class.java.name, MemberLoyaltyPointRoute)
    }
}
