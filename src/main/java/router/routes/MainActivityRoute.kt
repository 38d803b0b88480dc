/*
 * Route entry with no interceptors whose args type is MainActivityArgs; the interceptor getter
 * returns a fresh empty ArrayList on every access.
 */
package router.routes

import com.torlanix.base.router.args.MainActivityArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object MainActivityRoute : RouteEntry {
    override val interceptors: ArrayList<String> get() {
        return arrayListOf()
    }

    override val argsClass: KClass<*> get() {
        return MainActivityArgs::class
    }

    override val key: String get() {
        return "com.torlanix.base.router.args.MainActivity"
    }
}
