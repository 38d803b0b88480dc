package cardmodel

import productinfo.ItemInfo

/** What a product card asks its screen to do: a toast, a dialog, the loading spinner, a page. */
sealed class ProductEvent {
    class Toast(val message: String) : ProductEvent()
    class MessageDialog(val message: String) : ProductEvent()
    object ShowLoading : ProductEvent()
    object HideLoading : ProductEvent()
    class SkuDialog(val productId: Int, val skuId: Int?, val shopId: Int, val mode: String, val quantity: Int) : ProductEvent()
    object NoOp : ProductEvent()
    class Confirm(val onConfirm: () -> Unit) : ProductEvent()
    class Navigate(val id: Int, val extra: String?, val returnTo: ReturnTo) : ProductEvent()
    class ShowSummaries(val items: List<ItemInfo>) : ProductEvent()
    class AddToCart(val salePageId: Int, val shopId: Int) : ProductEvent()

    /** The screen a product page returns to. */
    enum class ReturnTo { ProductList, ShoppingCart }
}
