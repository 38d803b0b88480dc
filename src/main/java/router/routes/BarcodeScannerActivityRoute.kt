/*
 * Route entry whose arguments use NavigationPageActivityArgs and which names exactly one
 * interceptor by its class name.
 */
package router.routes

import com.torlanix.base.router.BarcodeScannerLoginInterceptor
import routing.RouteEntry
import navigation.NavigationPageActivityArgs
import kotlin.reflect.KClass

public object BarcodeScannerActivityRoute: RouteEntry {
    override val key: String = "com.torlanix.base.router.args.BarcodeScannerActivity"
    override val argsClass: KClass<*>? get() = NavigationPageActivityArgs::class
    /**
     * The list is built anew on each read and holds the interceptor's Java class name as a string.
     */
    override val interceptors: ArrayList<String> get() =
        ArrayList<String>().apply { add(BarcodeScannerLoginInterceptor::class.java.name) }
}
