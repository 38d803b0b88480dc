/*
 * Run with a RouteRegistrar as receiver, registers MyTradesOrderDetailFragment's class name
 * against MyTradesOrderDetailFragmentRoute.
 */
package router.routes

import com.torlanix.web.MyTradesOrderDetailFragment
import registry.RouteRegistrar

val MyTradesOrderDetailFragmentRegistration: RouteRegistrar.() -> Unit = {
    register(MyTradesOrderDetailFragment::class.java.name, MyTradesOrderDetailFragmentRoute)
}
