package com.torlanix.module.login.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.ui.click.DialogClickListener
import app.ui.click.PickerClickListener
import com.torlanix.R

/**
 * The reset-password check of the member's own details, as far as the first commit's listeners reach
 * it: the birthday field opens the birthday picker (PickerClickListener) and takes the date picked;
 * close dismisses it (DialogClickListener). Its other fields and its submit (VerifyFieldsClickListener)
 * are left out with that listener.
 */
class ResetPasswordMultiFactorAuthPopup : DialogFragment() {
    private lateinit var birthdayField: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.reset_password_multi_factor_auth_popup, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        birthdayField = view.findViewById(R.id.birthday_field)!!
        birthdayField.setOnClickListener(PickerClickListener(this, 1))
        view.findViewById<View>(R.id.close)!!.setOnClickListener(DialogClickListener(this, 1))
    }

    /** Shows the birthday picked, as the backend takes it ("yyyy-MM-dd", or "yyyy-MM" by month). */
    fun setBirthday(birthday: String) {
        birthdayField.text = birthday
    }

    companion object {
        /** A day or month as two digits: 1 gives "01". */
        fun formatDatePart(part: Int): String = "%02d".format(part)
    }
}
