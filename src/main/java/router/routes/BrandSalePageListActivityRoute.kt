/*
 * Route entry keyed by a fixed string, with BrandSalePageArg as its args class. Its interceptor
 * list is a fresh empty one on every read.
 */
package router.routes

import com.torlanix.base.router.args.brands.BrandSalePageArg
import routing.RouteEntry
import kotlin.reflect.KClass

object BrandSalePageListActivityRoute : RouteEntry {
    override val key: String
        get() = "com.torlanix.base.router.args.brands.BrandSalePageActivity"
    override val argsClass: KClass<*>
        get() = BrandSalePageArg::class
    override val interceptors: ArrayList<String>
        get() = arrayListOf()
}
