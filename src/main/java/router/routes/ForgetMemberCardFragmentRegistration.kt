/*
 * Run with a RouteRegistrar as receiver, registers ForgetMemberCardFragment's class name against
 * ForgetMemberCardFragmentRouteEntry.
 */
package router.routes

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment
import registry.RouteRegistrar

val ForgetMemberCardFragmentRegistration: RouteRegistrar.() -> Unit = {
    register(ForgetMemberCardFragment::class.java.name, ForgetMemberCardFragmentRouteEntry)
}
