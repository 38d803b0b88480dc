/*
 * Cart messages take one of three forms: cleared, a warning for a sale page and quantity, or a
 * failure text.
 */
package app.addtocart

internal sealed class CartMessage {

    object MessageCleared : CartMessage()

    data class Warning(
        val salePageId: Int,
        val qty: Int,
        val message: String
    ) : CartMessage()

    data class Failed(val message: String) : CartMessage()
}
