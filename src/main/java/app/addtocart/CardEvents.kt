package app.addtocart

import com.torlanix.data.model.salepage.SalePageRegular

/** Opens the SKU sheet of [salePage]. */
data class SkuDialogArgs(val salePage: SalePageRegular, val regularOrder: Boolean, val specChartData: String?)

/** A sale page the server put into the cart. */
data class AddToCartItem(val salePage: SalePageRegular)

/** Opens the bundle page of a sale page's SKU. */
data class BundleTarget(val salePageId: Int, val skuId: Int)
