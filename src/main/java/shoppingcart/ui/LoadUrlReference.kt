/*
 * Adapts the controller's loadUrl as a function that takes a String and passes each URL straight
 * through.
 */
package shoppingcart.ui

import pj.WebViewController

internal class LoadUrlReference(
    private val controller: WebViewController
) : (String) -> Unit {

    override fun invoke(url: String) {
        controller.loadUrl(url)
    }
}
