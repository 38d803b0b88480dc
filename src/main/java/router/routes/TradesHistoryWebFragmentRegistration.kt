/*
 * Run with a RouteRegistrar as receiver, registers TradesHistoryWebFragment's class name against
 * TradesHistoryWebFragmentRoute.
 */
package router.routes

import com.torlanix.web.TradesHistoryWebFragment
import registry.RouteRegistrar

val TradesHistoryWebFragmentRegistration: RouteRegistrar.() -> Unit = {
    register(TradesHistoryWebFragment::class.java.name, TradesHistoryWebFragmentRoute)
}
