/*
 * Describes the route under the PromotionGiftCatalogActivity key, taking PromotionGiftCatalogArg,
 * with no interceptors attached to this entry.
 */
package router.routes

import com.torlanix.base.router.args.PromotionGiftCatalogArg
import routing.RouteEntry
import kotlin.reflect.KClass

internal object PromotionGiftCatalogRouteEntry : RouteEntry {
    override val interceptors: ArrayList<Any>
        get() = arrayListOf<Any>()

    override val argsClass: KClass<*>
        get() = PromotionGiftCatalogArg::class

    override val key: String
        get() = "com.torlanix.base.router.args.PromotionGiftCatalogActivity"
}
