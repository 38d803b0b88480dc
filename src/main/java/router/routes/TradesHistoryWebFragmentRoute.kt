/*
 * Route table entry for the TradesHistoryWebFragment key; its args class is
 * TradesHistoryWebFragmentArgs and no interceptors run before it opens.
 */
package router.routes

import com.torlanix.base.router.args.TradesHistoryWebFragmentArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object TradesHistoryWebFragmentRoute : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.TradesHistoryWebFragment"
    override val argsClass: KClass<*>
        get() = TradesHistoryWebFragmentArgs::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
