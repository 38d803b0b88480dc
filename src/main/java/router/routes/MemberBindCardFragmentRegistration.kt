/*
 * Run with a RouteRegistrar as receiver, registers MemberBindCardFragment's class name against
 * MemberBindCardFragmentRoute.
 */
package router.routes

import com.torlanix.brivanor.v3.cardmanager.MemberBindCardFragment
import registry.RouteRegistrar

val MemberBindCardFragmentRegistration: RouteRegistrar.() -> Unit = {
    register(MemberBindCardFragment::class.java.name, MemberBindCardFragmentRoute)
}
