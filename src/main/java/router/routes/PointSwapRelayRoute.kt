/*
 * Route entry that reuses NavigationPageActivityArgs, the same args type that NavigationPageRoute
 * uses, but under a key of its own.
 */
package router.routes

import androidx.compose.runtime.internal.StabilityInferred
import navigation.NavigationPageActivityArgs
import routing.RouteEntry
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
class PointSwapRelayRoute : RouteEntry {
    /**
     * The getter builds a new empty list on each read, so no interceptors are kept.
     */
    override val interceptors: ArrayList<RouteInterceptor<NavigationPageActivityArgs>>
        get() = ArrayList()

    override val argsClass: KClass<NavigationPageActivityArgs>
        get() = NavigationPageActivityArgs::class

    /**
     * Lookups must use this literal, "PointSwapRelayWebView", rather than anything derived from
     * the args class name.
     */
    override val key: String
        get() = "com.torlanix.base.router.args.PointSwapRelayWebView"

    companion object {
        val instance = PointSwapRelayRoute()
    }
}
