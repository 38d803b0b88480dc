/*
 * Route entry with no interceptors, unlike ShoppingCartActivityRoute, using ShoppingCartV2Arg as
 * its args type and its own key string.
 */
package router.routes

import com.torlanix.base.router.args.ShoppingCartV2Arg
import routing.RouteEntry
import kotlin.reflect.KClass

object ShoppingCartV2Route : RouteEntry {
    override val interceptors: ArrayList<String> get() {
        return arrayListOf()
    }

    override val argsClass: KClass<*> get() {
        return ShoppingCartV2Arg::class
    }

    override val key: String get() {
        return "com.torlanix.base.router.args.ShoppingCartV2"
    }
}
