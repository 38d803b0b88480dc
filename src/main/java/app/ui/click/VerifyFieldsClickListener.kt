/*
 * Handles a click for one of two popups, chosen by actionType. A value of 0 runs the optional
 * dismiss callback of the operation-success popup. Any other value builds one multi-factor field
 * per selected verification option of the reset-password popup. While building each field, it
 * reads the matching input, stores non-blank text and switches that input's warning label and
 * background between normal and warning states. Only when no built field is left blank are the
 * keyboard hidden and the fields handed to a FormState built around the popup.
 */
package app.ui.click

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.torlanix.data.model.login.MultiFactorAuthField
import com.torlanix.base.config.AppConfig
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import com.torlanix.module.login.password.ResetPasswordMultiFactorAuthPopup
import multifactor.FormState
import resource.R
import util.KeyboardUtils

/**
 * Click listener shared by two popups:
 * - actionType 0: invokes the dismiss callback of MemberCardOperationSuccessPopup
 * - other values: validates the selected verification fields of
 *   ResetPasswordMultiFactorAuthPopup and submits them when none is blank
 */
class VerifyFieldsClickListener(
    private val target: Fragment,
    private val actionType: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (actionType) {
            0 -> {
                (target as MemberCardOperationSuccessPopup).onDismiss?.invoke()
            }
            else -> {
                // The cast throws ClassCastException if actionType is not paired with this popup
                // type.
                val fragment = target as ResetPasswordMultiFactorAuthPopup

                // Field-specific validation based on selected verification fields
                val selectedFields = fragment.getVerifyFieldOptions().filter { it.selected }
                // Each slot's value is assigned only when its input is non-blank; otherwise the
                // field keeps the value it was constructed with and the warning is shown. Every
                // selected slot is processed, with no early exit, so all warnings update together
                // on one click. Types other than the three named ones get no value and no UI
                // change.
                val factorFields = selectedFields.map { slot ->
                    MultiFactorAuthField(slot.type.name).also { field ->
                        when (slot.type.name) {
                            "Birthday" -> {
                                val birthday = fragment.binding.birthdayField.text.toString()
                                if (!birthday.isBlank()) {
                                    val formatted = if (AppConfig.isBirthdayMonthYearOnly()) {
                                        // In month-year mode the text is stored with "-" plus
                                        // formatDatePart(1) appended, so an entry of "1990-05"
                                        // becomes "1990-05-" followed by that result.
                                        birthday + "-" + ResetPasswordMultiFactorAuthPopup.formatDatePart(1)
                                    } else birthday
                                    field.value = formatted
                                    fragment.binding.birthdayWarning.visibility = View.GONE
                                    // Resetting the background clears a warning style left by an
                                    // earlier failed attempt.
                                    fragment.binding.birthdayField.background =
                                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_verify_field)
                                } else {
                                    fragment.binding.birthdayWarning.visibility = View.VISIBLE
                                    fragment.binding.birthdayField.background =
                                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_verify_field_warning)
                                }
                            }
                            "Email" -> {
                                val email = fragment.binding.emailField.text.toString()
                                if (!email.isBlank()) {
                                    field.value = email
                                    fragment.binding.emailWarning.visibility = View.GONE
                                    fragment.binding.emailField.background =
                                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_verify_field)
                                } else {
                                    fragment.binding.emailWarning.visibility = View.VISIBLE
                                    fragment.binding.emailField.background =
                                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_verify_field_warning)
                                }
                            }
                            "IdNumber" -> {
                                // The ID is upper-cased before the blank check, and the
                                // upper-cased text is what gets submitted.
                                val id = fragment.binding.idNumberField.text.toString().uppercase()
                                if (!id.isBlank()) {
                                    field.value = id
                                    fragment.binding.idNumberWarning.visibility = View.GONE
                                    fragment.binding.idNumberField.background =
                                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_verify_field)
                                } else {
                                    fragment.binding.idNumberWarning.visibility = View.VISIBLE
                                    fragment.binding.idNumberField.background =
                                        ContextCompat.getDrawable(fragment.requireContext(), R.drawable.bg_verify_field_warning)
                                }
                            }
                            else -> { /* no-op */ }
                        }
                    }
                }

                // With no selected options the list is empty and valid is true, so submission
                // still proceeds with an empty list. A single blank value blocks the whole
                // submission, leaving only the warnings shown.
                val valid = factorFields.isEmpty() || factorFields.none { it.value.isBlank() }

                if (valid) {
                    // Only the email and ID inputs have their keyboard hidden before submitting.
                    KeyboardUtils.hideKeyboard(fragment.requireContext(), fragment.binding.emailField)
                    KeyboardUtils.hideKeyboard(fragment.requireContext(), fragment.binding.idNumberField)
                    // The collected fields, including any month-year birthday suffix and
                    // upper-cased ID, are passed to FormState exactly as built above.
                    val formState = FormState(fragment)
                    formState.invoke(factorFields)
                }
            }
        }
    }
}
