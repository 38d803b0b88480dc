package router.routes

import args.NoArgs
import com.torlanix.base.router.LoginInterceptor
import routing.RouteDefinition
import kotlin.reflect.KClass

object RegularOrderFragmentRoute : RouteDefinition {
    override val key: String
        get() = "com.torlanix.base.router.args.RegularOrderFragment"
    override val argsClass: KClass<*>
        get() = NoArgs::class
    /**
     * The login interceptor is the only one listed, referenced by its fully qualified class name.
     */
    override val interceptors: ArrayList<String>
        get() = arrayListOf(LoginInterceptor::class.java.name)
}
