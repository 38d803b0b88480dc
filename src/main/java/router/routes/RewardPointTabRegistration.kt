/*
 * Registers RewardPointTabFragmentRoute under RewardPointTabFragment's class name, taken from the
 * class reference.
 */
package router.routes

import com.torlanix.reward.RewardPointTabFragment
import routebuilder.RouteBuilder

class RewardPointTabRegistration : (RouteBuilder) -> Unit {
    companion object {
        /**
         * This instance is passed to nyfragment in RouteRegistry.
         */
        val instance = RewardPointTabRegistration()
    }

    override fun invoke(builder: RouteBuilder) { builder.register(
        RewardPointTabFragment::class.java.name,
        RewardPointTabFragmentRoute
    ) }
}
