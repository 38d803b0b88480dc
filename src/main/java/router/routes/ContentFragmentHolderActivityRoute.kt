/*
 * Route entry keyed by the ContentRedirectActivity string, with ContentRedirectActivityArgs as its
 * args class and a new empty interceptor list on each read.
 */
package router.routes

import com.torlanix.base.router.args.ContentRedirectActivityArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object ContentFragmentHolderActivityRoute : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.ContentRedirectActivity"
    override val argsClass: KClass<*>
        get() = ContentRedirectActivityArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
