/*
 * Run with a RouteRegistrar as receiver, registers MemberCardManagerActivity's class name against
 * MemberCardManagerActivityRoute.
 */
package router.routes

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import registry.RouteRegistrar

val MemberCardManagerActivityRegistration: RouteRegistrar.() -> Unit = {
    register(MemberCardManagerActivity::class.java.name, MemberCardManagerActivityRoute)
}
