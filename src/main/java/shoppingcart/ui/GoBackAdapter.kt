/*
 * Back-press gate whose check calls goBack on the web view controller, so every check also
 * performs that call and reports its Boolean result.
 */
package shoppingcart.ui

import app.backpress.BackPressGate
import pj.WebViewController

internal class GoBackAdapter(
    private val webView: WebViewController
) : BackPressGate {

    override fun isActive(): Boolean = webView.goBack()
}
