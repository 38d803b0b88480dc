package router.routes

import com.torlanix.base.router.args.MainActivityArgs
import routeentry.RouteEntry
import kotlin.reflect.KClass

/**
 * Main activity route with no interceptors and MainActivityArgs as its arguments type.
 */
object MainActivityRoute : RouteEntry {
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf()
    }

    override fun getArgsClass(): KClass<*> {
        return MainActivityArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.MainActivity"
    }
}
