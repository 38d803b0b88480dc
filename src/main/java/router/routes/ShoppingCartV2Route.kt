package router.routes

import com.torlanix.base.router.args.ShoppingCartV2Arg
import routeentry.RouteEntry
import kotlin.reflect.KClass

object ShoppingCartV2Route : RouteEntry {
    /**
     * Unlike ShoppingCartActivityRoute, this cart route lists no interceptors, not even
     * LoginInterceptor.
     */
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf()
    }

    override fun getArgsClass(): KClass<*> {
        return ShoppingCartV2Arg::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.ShoppingCartV2"
    }
}
