package multifactor

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup

/**
 * Puts the birth month picked into the reset-password popup as "yyyy-MM" (the day is added on
 * submit).
 */
class MonthYearPickerListener(private val popup: ResetPasswordMultiFactorAuthPopup) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        popup.setBirthday("$year-" + ResetPasswordMultiFactorAuthPopup.formatDatePart(month + 1))
    }
}
