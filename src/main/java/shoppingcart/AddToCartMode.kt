package shoppingcart

import android.content.Context

/** Where an add to cart comes from; analytics report its cart type. */
open class AddToCartMode {
    open fun cartType(): CartType = CartType.Normal
}

/** A cart type, with the name analytics report for it. */
enum class CartType(private val analyticsName: String) {
    Normal("normal");

    fun getAddToCartTypeForFA(context: Context): String = analyticsName
}
