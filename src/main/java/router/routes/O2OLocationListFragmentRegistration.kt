/*
 * Registers O2OLocationListFragmentConfig on the given RouteBuilder under the Java class name of
 * O2OLocationListFragment.
 */
package router.routes

import com.torlanix.o2oshop.newlocation.O2OLocationListFragment
import routebuilder.RouteBuilder

public object O2OLocationListFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(O2OLocationListFragment::class.java.name, O2OLocationListFragmentConfig)
    }
}
