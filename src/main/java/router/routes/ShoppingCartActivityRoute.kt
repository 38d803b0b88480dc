package router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.ShoppingCartActivityArgs
import routeentry.RouteEntry
import kotlin.reflect.KClass

/**
 * Cart route whose interceptor list holds only LoginInterceptor. Each call builds a new
 * single-item list.
 */
object ShoppingCartActivityRoute : RouteEntry {
    // Interceptors are listed by class name.
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf(
            LoginInterceptor::class.java.name
        )
    }

    override fun getArgsClass(): KClass<*> {
        return ShoppingCartActivityArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.ShoppingCartActivity"
    }
}
