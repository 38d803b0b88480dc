/*
 * Describes a route with no interceptors, LocationRefereeListFragmentArgs as its args type and a
 * fixed string key; each getter computes on every read, so the interceptor list is a new empty
 * ArrayList each time.
 */
package router.routes

import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object LocationRefereeListRoute : RouteEntry {
    override val interceptors: ArrayList<String> get() {
        return arrayListOf()
    }

    override val argsClass: KClass<*> get() {
        return LocationRefereeListFragmentArgs::class
    }

    override val key: String get() {
        return "com.torlanix.base.router.args.LocationRefereeListFragment"
    }
}
