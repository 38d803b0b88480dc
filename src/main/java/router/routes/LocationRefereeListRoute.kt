package router.routes

import com.torlanix.base.router.args.LocationRefereeListFragmentArgs
import routeentry.RouteEntry
import kotlin.reflect.KClass

/**
 * Route with no interceptors. Its key is a fixed string, not the fragment's class name.
 */
object LocationRefereeListRoute : RouteEntry {
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf()
    }

    override fun getArgsClass(): KClass<*> {
        return LocationRefereeListFragmentArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.LocationRefereeListFragment"
    }
}
