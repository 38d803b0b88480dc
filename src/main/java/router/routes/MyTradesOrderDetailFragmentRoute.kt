/*
 * Route table entry taking MyTradesOrderArgs; the login interceptor, listed by its Java class
 * name, runs before the route opens.
 */
package router.routes

import com.torlanix.base.router.args.MyTradesOrderArgs
import com.torlanix.base.router.LoginInterceptor
import routing.RouteEntry
import kotlin.reflect.KClass

object MyTradesOrderDetailFragmentRoute : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.MyTradesOrder"
    override val argsClass: KClass<*>
        get() = MyTradesOrderArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
}
