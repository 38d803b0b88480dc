/*
 * Route entry keyed SalePageListFragment whose arguments are SalePageListFragmentArgs and which
 * has no interceptors; the interceptor getter returns a new empty list each time.
 */
package router.routes

import com.torlanix.base.router.args.SalePageListFragmentArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object SalePageListFragmentRoute : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.SalePageListFragment"
    override val argsClass: KClass<*>
        get() = SalePageListFragmentArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
