package app.ui.click

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup

/**
 * Click listener shared by two popups:
 * - actionType 0: invokes the cancel callback of BindForgottenMemberCardSuccessPopup
 * - other values: dismisses ResetPasswordMultiFactorAuthPopup
 */
class DialogClickListener(
    private val target: Fragment,
    private val actionType: Int,
) : View.OnClickListener {

    /**
     * The cast depends only on actionType. If 0 is paired with any other Fragment type, the click
     * throws ClassCastException. If onCancel is null, the click does nothing.
     */
    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                (target as BindForgottenMemberCardSuccessPopup).onCancel?.invoke()
            }
            else -> {
                (target as ResetPasswordMultiFactorAuthPopup).dismiss()
            }
        }
    }
}
