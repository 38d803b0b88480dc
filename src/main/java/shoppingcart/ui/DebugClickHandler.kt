/*
 * Wraps a debug lambda as a function object that forwards each call to it unchanged.
 */
package shoppingcart.ui

internal class DebugClickHandler(
    private val onClick: () -> Unit
) : () -> Unit {

    override fun invoke() = onClick()
}
