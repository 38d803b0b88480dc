/*
 * Registers RegularOrderInstructionFragmentRoute under the fully qualified name of
 * RegularOrderInstructionFragment.
 */
package router.routes

import com.torlanix.product.instruction.RegularOrderInstructionFragment
import routebuilder.RouteBuilder

class RegularOrderInstructionRegistration : (RouteBuilder) -> Unit {
    companion object {
        /**
         * RouteRegistry hands this instance to nyfragment, because the registered class is a
         * fragment.
         */
        val instance = RegularOrderInstructionRegistration()
    }

    override fun invoke(builder: RouteBuilder) { builder.register(
        RegularOrderInstructionFragment::class.java.name,
        RegularOrderInstructionFragmentRoute
    ) }
}
