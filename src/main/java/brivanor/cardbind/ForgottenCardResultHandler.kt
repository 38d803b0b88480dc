/*
 * Shows a popup for an error state. It uses the state's message, or the system-busy string when
 * the message is null. Cancel has no handler. Confirm runs BindPopupDismissAction with the state,
 * the popup and the fragment.
 */
package brivanor.cardbind

import app.activity.handlers.R_StringRes
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class ForgottenCardResultHandler (
    private val fragment: ForgottenMemberCardBindFragment
) : (ErrorMessageState) -> Unit {
    override fun invoke(state: ErrorMessageState) {
        val fragment = this.fragment
        fragment.apply {
            // requireContext throws if the fragment is detached when the state arrives.
            val message = state.message ?: requireContext().getString(R_StringRes.alert_system_busy)
            val dialog = NormalCustomPopup.newInstance(message = message)
            dialog.onCancel = null
            dialog.onConfirm = BindPopupDismissAction(
                result = state,
                popup = dialog,
                fragment = this
            )
            // The popup is shown through the parent fragment manager under a fixed tag.
            dialog.show(this.parentFragmentManager, "NormalCustomDialog")
        }
    }
}
