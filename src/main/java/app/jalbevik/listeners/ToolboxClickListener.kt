/*
 * Handles a toolbox click: for type 0 it reports an analytics event describing the presenter's
 * current entry, when there is one, and then dismisses the presenter; for any other type it sends
 * the popup a go-to-shopping-cart action.
 */
package app.jalbevik.listeners

import android.view.View
import com.torlanix.jalbevik.view.JalbeVik
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderActions
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import k3.Analytics
import kb.R

// type selects which kind of target this listener was created for
class ToolboxClickListener(val target: Any, val type: Int) : View.OnClickListener {
    /**
     * Type 0 requires target to be a JalbeVik; any other type requires a
     * QuickCheckoutOrderInfoPopup, else the cast throws ClassCastException.
     */
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                val jalbeVik = target as JalbeVik
                val safetyEntry = jalbeVik.presenter.currentEntry()
                // When currentEntry returns null, tracking is skipped, but the dismiss below still
                // runs.
                safetyEntry?.let {
                    val toolboxEntry = it.type
                    val state = toolboxEntry.value
                    // Both with blocks return their receiver unchanged, so topic is simply the
                    // resolved title and itemUri is the entry's uri.
                    val topic = with(jalbeVik.resolveTitle(toolboxEntry, it.title)) {
                        this
                    }
                    val itemUri = with(it.uri) {
                        this
                    }
                    // Event arguments, in order: the floating-tool string, the entry type's value,
                    // the resolved title, two nulls, then the uri.
                    Analytics.instance().trackEvent(
                            jalbeVik.context.getString(R.string.fa_floating_tool), state, topic, null, null, itemUri
                    )
                }

                jalbeVik.presenter.dismiss()
            }
            else -> {
                val quickCheckoutOrderInfoPopup = target as QuickCheckoutOrderInfoPopup
                quickCheckoutOrderInfoPopup.handleAction(
                        QuickCheckoutOrderActions.OrderInfoAction.GoToShoppingCart)
            }
        }


    }
}
