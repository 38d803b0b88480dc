/*
 * Registers RegularOrderFragmentRoute with a RouteBuilder under the Java class name of
 * RegularOrderFragment.
 */
package router.routes

import com.torlanix.web.RegularOrderFragment
import routebuilder.RouteBuilder

public object RegularOrderFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(RegularOrderFragment::class.java.name, RegularOrderFragmentRoute)
    }
}
