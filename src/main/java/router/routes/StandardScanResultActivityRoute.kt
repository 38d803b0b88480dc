/*
 * Route entry pairing a fixed key with StandardScanResultActivityArgs; its interceptor list is
 * empty and created anew on every read.
 */
package router.routes

import com.torlanix.base.router.args.StandardScanResultActivityArgs
import routing.RouteEntry
import kotlin.reflect.KClass

public object StandardScanResultActivityRoute: RouteEntry {
    override val key: String = "com.torlanix.base.router.args.StandardScanResultActivity"
    override val argsClass: KClass<*>? get() = StandardScanResultActivityArgs::class
    override val interceptors: ArrayList<String> get() = ArrayList()
}
