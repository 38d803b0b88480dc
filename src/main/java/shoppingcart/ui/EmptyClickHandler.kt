/*
 * A single shared no-op click handler, for places where a click must do nothing.
 */
package shoppingcart.ui

internal object EmptyClickHandler : () -> Unit {

    override fun invoke() = Unit
}
