/*
 * Routes a click by actionType. A value of 0 runs the optional confirm callback of the member-card
 * success popup. Any other value opens a birthday picker for the reset-password popup. A config
 * flag chooses between a month-year dialog and a full date picker, and each is given a listener
 * built around the popup.
 */
package app.ui.click

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.base.config.AppConfig
import com.torlanix.membercard.DatePickerFragment
import com.torlanix.membercard.MonthYearPickerDialog
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup
import multifactor.DatePickerListener
import multifactor.MonthYearPickerListener

/**
 * Click listener shared by two popups:
 * - actionType 0: invokes the confirm callback of BindForgottenMemberCardSuccessPopup
 * - other values: opens the birthday picker of ResetPasswordMultiFactorAuthPopup
 */
class PickerClickListener(
    private val target: Fragment,
    private val actionType: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                (target as BindForgottenMemberCardSuccessPopup).onConfirm?.invoke()
            }
            else -> {
                val popup = target as ResetPasswordMultiFactorAuthPopup
                // The two pickers are shown on different managers: the month-year dialog on the
                // activity's support fragment manager, the date picker on the popup's parent
                // fragment manager.
                if (AppConfig.isBirthdayMonthYearOnly()) {
                    val dialog = MonthYearPickerDialog.newInstance(0, 0)
                    dialog.listener = MonthYearPickerListener(popup)
                    // requireActivity throws IllegalStateException if the popup is not attached
                    // when the click arrives.
                    dialog.show(popup.requireActivity().supportFragmentManager, "MonthYearPickerDialog")
                } else {
                    val fragment = DatePickerFragment.newInstance(0, 0, 0, true)
                    fragment.listener = DatePickerListener(popup)
                    fragment.show(popup.parentFragmentManager, "DatePickerFragment")
                }
            }
        }
    }
}
