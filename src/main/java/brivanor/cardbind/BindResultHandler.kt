/*
 * Turns a bind result into feedback on the forgotten-card bind screen by choosing one of three
 * outcomes from the success and fail counts. Each outcome uses the fragment's context or parent
 * fragment manager, so the fragment must be attached when this runs.
 */
package brivanor.cardbind

import android.os.Bundle
import android.widget.Toast
import app.activity.handlers.R_StringRes
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup
import com.torlanix.brivanor.v3.dialog.NormalCustomPopup

class BindResultHandler(private val fragment: ForgottenMemberCardBindFragment) :
    (BindResult) -> Unit {
    override fun invoke(message: BindResult) {
        val successCount = message.successCount
        val failCount = message.failCount
        // Nothing bound, for example 0 success and 3 fail, shows a failure popup whose confirm
        // only dismisses it and leaves the screen open. This branch also wins when both counts are
        // 0.
        if (successCount == 0) {
            NormalCustomPopup.newInstance(
                fragment.requireContext()
                    .getString(R_StringRes.member_card_manager_bind_card_fail_popup_title),
                fragment.requireContext()
                    .getString(R_StringRes.member_card_manager_bind_card_fail_popup_message),
            ).apply {
                onCancel = null
                onConfirm = { dismiss() }
            }.show(fragment.parentFragmentManager, "NormalCustomPopup")
        } else if (failCount == 0) {
            Toast.makeText(
                fragment.requireContext(),
                fragment.requireContext()
                    .getString(R_StringRes.member_card_manager_bind_card_success_message),
                Toast.LENGTH_LONG
            ).show()
            fragment.viewModel.close()
        } else {
            // A mixed result, for example 2 success and 1 fail, passes both counts to the popup as
            // strings under its argument keys. Confirm closes the view model, and cancel only
            // dismisses the popup.
            BindForgottenMemberCardSuccessPopup()
                .apply {
                    arguments = Bundle().apply {
                        putString("arg_success_count", successCount.toString())
                        putString("arg_fail_count", failCount.toString())
                    }
                    onConfirm = {
                        dismiss()
                        fragment.viewModel.close()
                    }
                    onCancel = { dismiss() }
                }
                .show(fragment.parentFragmentManager, "BindForgottenMemberCardSuccessPopup")
        }
    }
}
