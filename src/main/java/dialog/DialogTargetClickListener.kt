/*
 * Dialog button listener that branches on id: id 0 runs a FullDialogAction's interrupt callback
 * and then presses back on the activity passed as payload; any other id asks the quick-checkout
 * popup to go to app rating with the payload.
 */
package dialog

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderActions
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup

internal class DialogTargetClickListener(
    private val id: Int,
    private val target: Any,
    private val payload: Any,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (id) {
            0 -> (target as DialogAction).run {
                // An unchecked cast, so it throws ClassCastException if id 0 is paired with a
                // payload that is not an activity.
                payload as FragmentActivity

                this as DialogAction.FullDialogAction
                onInterrupt.invoke()

                payload.onBackPressedDispatcher.onBackPressed()
            }
            else -> (target as QuickCheckoutOrderInfoPopup).run {
                payload as QuickCheckoutOrderActions.GoToAppRating
                goToAppRating(payload)
            }
        }
    }
}
