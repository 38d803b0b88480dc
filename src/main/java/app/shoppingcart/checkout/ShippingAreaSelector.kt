/*
 * Callback that applies a chosen shipping area. It matches on id and delivery type in the cart's
 * main area list first, then falls back to the sub area list.
 */
package app.shoppingcart.checkout

class ShippingAreaSelector(private val presenter: ShoppingCartPresenter2) :
    Function2<Long, Int, Unit> {
    override fun invoke(
        shippingAreaId: Long,
        deliveryTypeId: Int
    ) {
        presenter.run {
            // Sub shipping areas are matched by id only
            val area =
                promotionFetcher.cart?.shoppingCartData?.shippingAreaList?.find { it.id == shippingAreaId && it.deliveryTypeId == deliveryTypeId }
                    ?: promotionFetcher.cart?.shoppingCartData?.subShippingAreaList?.find { it.id == shippingAreaId }
            // When no area matches, nothing changes. Otherwise the changed flag is set before the
            // area is applied, and then the list and the view refresh.
            area?.let {
                shippingAreaChanged = true
                areaSelector.setArea(it)
                view.refreshItemList()
                refreshView()
            }
        }
    }
}
