/*
 * Function object that registers VirtualProductWebViewFragmentConfig on a RouteBuilder, keyed by
 * VirtualProductWebViewFragment's Java class name.
 */
package router.routes

import com.torlanix.brivanor.v2.virtualproduct.VirtualProductWebViewFragment
import routebuilder.RouteBuilder

public object VirtualProductWebViewFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(VirtualProductWebViewFragment::class.java.name, VirtualProductWebViewFragmentConfig)
    }
}
