/*
 * Route entry for the shopping cart activity, with LoginInterceptor named by class name,
 * ShoppingCartActivityArgs as its args type and a fixed key string.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object ShoppingCartActivityRoute : RouteEntry {
    // Interceptors are listed by class name.
    override val interceptors: ArrayList<String> get() {
        // Built anew on each access, so the one-name list is never shared between callers.
        return arrayListOf(
            LoginInterceptor::class.java.name
        )
    }

    override val argsClass: KClass<*> get() {
        return ShoppingCartActivityArgs::class
    }

    override val key: String get() {
        return "com.torlanix.base.router.args.ShoppingCartActivity"
    }
}
