/*
 * A cart result either leaves things unchanged or fails with a message.
 */
package app.addtocart

internal sealed class CartResult {

    object ResultUnchanged : CartResult()

    data class Failed(val message: String) : CartResult()
}
