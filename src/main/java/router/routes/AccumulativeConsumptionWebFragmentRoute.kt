/*
 * Route entry that pairs a fixed string key with its argument class and declares no interceptors.
 */
package router.routes

import com.torlanix.base.router.args.AccumulativeConsumptionWebFragmentArgs
import routing.RouteEntry
import kotlin.reflect.KClass

public object AccumulativeConsumptionWebFragmentRoute: RouteEntry {
    override val key: String = "com.torlanix.base.router.args.AccumulativeConsumptionWebFragment"
    override val argsClass: KClass<*>? get() = AccumulativeConsumptionWebFragmentArgs::class
    /**
     * Each read builds a new empty list, so adding to it does not affect later reads.
     */
    override val interceptors: ArrayList<String> get() = ArrayList()
}
