/*
 * Builds the two platform-event executors once for each instance, and lets a caller add them to or
 * take them off a PlatformEventCenter; unregister passes the same action objects that register
 * added.
 */
package com.torlanix

import android.content.Context
import com.quasatra.app.morpheus.platformevent.PlatformEventAction
import com.quasatra.app.morpheus.platformevent.PlatformEventCenter
import com.quasatra.app.morpheus.platformevent.actions.app.AddToCartAction
import com.quasatra.app.morpheus.platformevent.actions.app.CheckoutAction
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.NyRouter
import router.routes.productPageRoute

/**
 * The app's executors for the design cloud's platform events: add to cart opens the sale page with
 * its add-to-cart, checkout opens the shopping cart.
 */
class DesignCloudPlatformEvents(private val context: Context) {
    private val actions: List<PlatformEventAction<*>> = listOf(
        AddToCartAction { payload ->
            payload.salePageId?.toIntOrNull()?.let {
                // A salePageId that is missing or is not an integer opens nothing: "123" opens
                // sale page 123, while "abc" is dropped.
                productPageRoute(ProductPageActivityArgs(salePageId = it, isShoppingCart = true)).navigate(context, null)
            }
        },
        CheckoutAction {
            // The cart is reached by this key string through NyRouter, not through a typed route.
            NyRouter.build("com.torlanix.base.router.args.ShoppingCartActivity").navigate(context, null)
        }
    )

    fun register(center: PlatformEventCenter) {
        actions.forEach { center.registerAction(it) }
    }

    fun unregister(center: PlatformEventCenter) {
        actions.forEach { center.unregisterAction(it) }
    }
}
