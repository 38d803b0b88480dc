/*
 * Route entry pairing a fixed key with MyInvoiceDetailFragmentArgs and listing LoginInterceptor as
 * its single interceptor.
 */
package router.routes

import com.torlanix.base.router.LoginInterceptor
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import routing.RouteEntry
import kotlin.reflect.KClass

public object MyInvoiceDetailFragmentRoute: RouteEntry {
    override val key: String = "com.torlanix.base.router.args.MyInvoiceDetailFragment"
    override val argsClass: KClass<*>? get() = MyInvoiceDetailFragmentArgs::class
    /**
     * The list is rebuilt on each read, so adding to the returned list changes nothing for later
     * callers.
     */
    override val interceptors: ArrayList<String> get() =
        ArrayList<String>().apply { add(LoginInterceptor::class.java.name) }
}
