/*
 * Route table entry for the MyTradesOrderDetailV2Fragment key; it takes NoArgs, and the login
 * interceptor runs before it opens.
 */
package router.routes

import args.NoArgs
import com.torlanix.base.router.LoginInterceptor
import routing.RouteEntry
import kotlin.reflect.KClass

object MyTradesOrderDetailV2RouteSetup : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.MyTradesOrderDetailV2Fragment"
    override val argsClass: KClass<*>
        get() = NoArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
}
