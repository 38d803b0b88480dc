package router.routes

import com.torlanix.base.router.args.PromoteActivityArgs
import routing.RouteEntry
import kotlin.reflect.KClass

/** The promotion detail; the first commit names no key for it, so it has the key of its class, as its neighbours. */
object PromoteActivityRoute : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.PromoteActivity"
    override val argsClass: KClass<*>
        get() = PromoteActivityArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
