/*
 * Holds string resource ids as fields that Java callers read directly. @JvmField turns each
 * property of the object into a static field instead of a getter. Each value is only an int id
 * from the app's R class; the text is looked up later through the resources, in the current
 * language.
 */
package common

import com.torlanix.R

/** The wallet pages' (and the category tree sheet's) string resource ids. */
object StringIds {
    /**
     * The ids are read from R when the object is first used. A renamed or removed resource breaks
     * the build at these lines, not at run time.
     */
    @JvmField val activate_wallet = R.string.activate_wallet
    @JvmField val welcome_title = R.string.welcome_title
    @JvmField val dialog_duplicated_verify_fail = R.string.dialog_duplicated_verify_fail
    @JvmField val dialog_temp_restricted_desc = R.string.dialog_temp_restricted_desc
    @JvmField val error_dialog_no_consecutive_number = R.string.error_dialog_no_consecutive_number
    @JvmField val error_dialog_no_phone_number = R.string.error_dialog_no_phone_number
    @JvmField val error_dialog_no_repeat_number = R.string.error_dialog_no_repeat_number
    @JvmField val error_dialog_passcode_incorrect_description = R.string.error_dialog_passcode_incorrect_description
    @JvmField val error_dialog_passcode_invalid_title = R.string.error_dialog_passcode_invalid_title
    @JvmField val error_dialog_system_description = R.string.error_dialog_system_description
    @JvmField val error_dialog_verify_restricted_desc = R.string.error_dialog_verify_restricted_desc
    @JvmField val error_dialog_verify_restricted_title = R.string.error_dialog_verify_restricted_title
    @JvmField val error_message_separator = R.string.error_message_separator
    @JvmField val error_message_suffix = R.string.error_message_suffix
    @JvmField val user_status_incorrect_desc = R.string.user_status_incorrect_desc
    @JvmField val dialog_desc_grant_incorrect = R.string.dialog_desc_grant_incorrect
    @JvmField val passcode_enter_forget_entry = R.string.passcode_enter_forget_entry
    @JvmField val passcode_enter_biometrics_entry = R.string.passcode_enter_biometrics_entry
    @JvmField val sale_category_title = R.string.sale_category_title
}
