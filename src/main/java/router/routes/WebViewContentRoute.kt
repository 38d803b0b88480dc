/*
 * Route entry for WebActivityArgs, with a literal key and an interceptor list that is always
 * empty.
 */
package router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.WebActivityArgs
import routing.RouteEntry
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
class WebViewContentRoute : RouteEntry {
    /**
     * The getter returns a new empty list on each read, so interceptors cannot be added.
     */
    override val interceptors: ArrayList<RouteInterceptor<WebActivityArgs>>
        get() = ArrayList()

    override val argsClass: KClass<WebActivityArgs>
        get() = WebActivityArgs::class

    /**
     * Unlike the other keys, this one lives under com.torlanix.web rather than the router args
     * package.
     */
    override val key: String
        get() = "com.torlanix.web.WebViewContentActivity"

    companion object {
        val instance = WebViewContentRoute()
    }
}
