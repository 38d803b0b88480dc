/*
 * Resets the cart screen by clearing its state and reloading its current intent, then clears the
 * web view's history after that reload.
 */
package shoppingcart.ui

import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

internal class ResetCartAction(
    private val activity: ShoppingCartV2Activity
) : () -> Unit {

    override fun invoke() {
        activity.resetState()
        activity.loadIntent(activity.intent)
        activity.webViewController.currentView()?.webView?.clearHistory()
    }
}
