/*
 * Declares the trace list route entry, with NoArgs and no interceptors, and a function that
 * registers it under TraceListTabFragment's class name.
 */
package router.routes

import args.NoArgs
import com.torlanix.trace.pager.TraceListTabFragment
import routebuilder.RouteBuilder
import routing.RouteEntry
import kotlin.reflect.KClass

/** The favourites (trace list) route; the bottom bar's favourites tab opens it. */
object TraceListTabFragmentRoute : RouteEntry {
    /**
     * The key is under the args package, unlike the com.torlanix.trace.pager name the entry is
     * registered under.
     */
    override val key: String
        get() = "com.torlanix.base.router.args.TraceListTabFragment"
    override val argsClass: KClass<*>
        get() = NoArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}

object TraceListTabFragmentRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(TraceListTabFragment::class.java.name, TraceListTabFragmentRoute)
    }
}
