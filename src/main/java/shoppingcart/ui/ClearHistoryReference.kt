/*
 * Clears the current web view's history when invoked, and does nothing if there is no current view
 * or web view.
 */
package shoppingcart.ui

import pj.WebViewController

internal class ClearHistoryReference(
    private val controller: WebViewController
) : () -> Unit {

    override fun invoke() {
        controller.currentView()?.webView?.clearHistory()
    }
}
