package router.routes

import com.torlanix.base.router.args.ScanResultActivityArgs
import routeentry.RouteEntry
import kotlin.reflect.KClass

object ScanResultActivityRoute : RouteEntry {
    /**
     * An empty list means this route has no interceptors. Each call builds a new list.
     */
    override fun getInterceptors(): ArrayList<String> {
        return arrayListOf()
    }

    override fun getArgsClass(): KClass<*> {
        return ScanResultActivityArgs::class
    }

    override fun getKey(): String {
        return "com.torlanix.base.router.args.ScanResultActivity"
    }
}
