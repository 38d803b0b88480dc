/*
 * Routes a click by type: type 0 forwards it to the JalbeVik presenter's toolbox handler, and any
 * other type builds an action from the popup's order-actions model and posts it.
 */
package app.jalbevik.listeners

import android.view.View
import com.torlanix.jalbevik.view.JalbeVik
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup

class ActionClickListener(val target: Any, val type: Int): View.OnClickListener {

    /**
     * Type 0 needs a JalbeVik target; every other type needs a QuickCheckoutOrderInfoPopup,
     * or the cast throws.
     */
    override fun onClick(view: View) {
        when(type) {
            0 -> {
                val jalbeVik = target as JalbeVik
                jalbeVik.presenter.onToolboxClick()
            }
            else -> {
                val quickCheckoutOrderInfoPopup = target as QuickCheckoutOrderInfoPopup
                val vModel = quickCheckoutOrderInfoPopup.orderActions()
                // The action is created with a null argument and passed to postValue on the object
                // held by actionEvent.
                vModel.actionEvent.value.postValue(vModel.createAction(null))
            }
        }
    }
}
