/*
 * Exposes the controller's current URL as a no-argument function that returns a String.
 */
package shoppingcart.ui

import pj.WebViewController

internal class CurrentUrlReference(
    private val controller: WebViewController
) : () -> String {

    override fun invoke(): String = controller.getCurrentUrl()
}
