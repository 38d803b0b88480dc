/*
 * Route entry for QuasaTraActivityArgs, with a literal key and an interceptor list that is always
 * empty.
 */
package router.routes

import androidx.compose.runtime.internal.StabilityInferred
import com.torlanix.base.router.args.QuasaTraActivityArgs
import routing.RouteEntry
import kotlin.reflect.KClass

@StabilityInferred(parameters = 1)
class QuasaTraRoute : RouteEntry {
    /**
     * Each read yields a new empty ArrayList, so nothing a caller adds persists.
     */
    override val interceptors: ArrayList<RouteInterceptor<QuasaTraActivityArgs>>
        get() = ArrayList()

    override val argsClass: KClass<QuasaTraActivityArgs>
        get() = QuasaTraActivityArgs::class

    /**
     * Literal key, so it will not follow a rename of QuasaTraActivity.
     */
    override val key: String
        get() = "com.torlanix.base.router.args.QuasaTraActivity"

    companion object {
        val instance = QuasaTraRoute()
    }
}
