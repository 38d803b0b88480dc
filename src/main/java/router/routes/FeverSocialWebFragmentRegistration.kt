/*
 * Run with a RouteRegistrar as receiver, registers FeverSocialWebFragment's class name against
 * FeverSocialWebFragmentRouteEntry.
 */
package router.routes

import com.torlanix.web.FeverSocialWebFragment
import registry.RouteRegistrar

val FeverSocialWebFragmentRegistration: RouteRegistrar.() -> Unit = {
    register(FeverSocialWebFragment::class.java.name, FeverSocialWebFragmentRouteEntry)
}
