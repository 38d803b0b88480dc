/*
 * Run with a RouteRegistrar as receiver, registers BindingFavoriteLocationFragment's class name
 * against BindingFavoriteLocationFragmentRoute.
 */
package router.routes

import com.torlanix.web.BindingFavoriteLocationFragment
import registry.RouteRegistrar

val BindingFavoriteLocationFragmentRegistration: RouteRegistrar.() -> Unit = {
    register(BindingFavoriteLocationFragment::class.java.name, BindingFavoriteLocationFragmentRoute)
}
