/*
 * Function object that registers PromotionGiftCatalogRouteEntry on a RouteBuilder, keyed by the
 * Java class name of PromotionGiftCatalogActivity.
 */
package router.routes

import com.torlanix.module.shoppingcart.ui.checksalepage.giftselector.catalog.PromotionGiftCatalogActivity
import routebuilder.RouteBuilder

public object PromotionGiftCatalogActivityRegistration : (RouteBuilder) -> Unit {
    override fun invoke(builder: RouteBuilder) {
        builder.register(PromotionGiftCatalogActivity::class.java.name, PromotionGiftCatalogRouteEntry)
    }
}
