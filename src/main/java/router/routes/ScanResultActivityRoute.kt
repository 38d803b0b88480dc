/*
 * Route entry with no interceptors and ScanResultActivityArgs as its args type; every getter
 * returns a newly computed value, including a new empty list.
 */
package router.routes

import com.torlanix.base.router.args.ScanResultActivityArgs
import routing.RouteEntry
import kotlin.reflect.KClass

object ScanResultActivityRoute : RouteEntry {
    override val interceptors: ArrayList<String> get() {
        return arrayListOf()
    }

    override val argsClass: KClass<*> get() {
        return ScanResultActivityArgs::class
    }

    override val key: String get() {
        return "com.torlanix.base.router.args.ScanResultActivity"
    }
}
