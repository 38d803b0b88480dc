/*
 * Wraps a back-click lambda as a function object that forwards each call to it unchanged.
 */
package shoppingcart.ui

internal class BackClickHandler(
    private val onClick: () -> Unit
) : () -> Unit {

    override fun invoke() = onClick()
}
