/*
 * Callback that always dismisses its popup and, when the result's shouldRefresh flag is set, also
 * closes the bind fragment's view model.
 */
package brivanor.cardbind

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class BindPopupDismissAction(
    private val result: ErrorMessageState,
    private val popup: NormalCustomPopup,
    private val fragment: ForgottenMemberCardBindFragment
) : () -> Unit {
    override fun invoke() {
        // Only the refresh case closes the view model.
        if (result.shouldRefresh) {
            popup.dismiss()
            fragment.viewModel.close()
        } else {
            popup.dismiss()
        }
    }
}
