/*
 * Exposes string resource ids as static int fields, each set from the matching R.string entry when
 * the class is first loaded. None is final, so any code may reassign one, and later readers then
 * see that value instead of the resource id.
 */
package app.wallet.ui;

import com.torlanix.R;

/** The wallet screens' string resource ids. */
public final class StringIds {
    /**
     * Each field keeps its R.string entry's name unchanged, so a field here can be matched to its
     * resource by name.
     */
    public static int cancel = R.string.cancel;
    public static int error_dialog_system_description = R.string.error_dialog_system_description;
    public static int dialog_transaction_verfiy_error_desc = R.string.dialog_transaction_verfiy_error_desc;
    public static int pay_offline_code_expired_title = R.string.pay_offline_code_expired_title;
    public static int pay_offline_code_expired_desc = R.string.pay_offline_code_expired_desc;
    public static int dialog_desc_method_error = R.string.dialog_desc_method_error;
    public static int dialog_desc_feature_error = R.string.dialog_desc_feature_error;
    public static int dialog_qr_code_error_title = R.string.dialog_qr_code_error_title;
    public static int dialog_qr_code_error_desc = R.string.dialog_qr_code_error_desc;
    public static int credit_card_manage_added = R.string.credit_card_manage_added;
    public static int credit_card_manage_default_mark = R.string.credit_card_manage_default_mark;
    public static int credit_card_manage_empty = R.string.credit_card_manage_empty;
    public static int credit_card_manage_set_default = R.string.credit_card_manage_set_default;
    public static int empty_stored_value_code = R.string.empty_stored_value_code;
    public static int pay_offline_refresh_code = R.string.pay_offline_refresh_code;
    public static int credit_card_expired = R.string.credit_card_expired;
    public static int dialog_confirm = R.string.dialog_confirm;
    public static int pay_offline_add_credit_card = R.string.pay_offline_add_credit_card;
    public static int pay_offline_no_credit_card = R.string.pay_offline_no_credit_card;
    public static int stored_online_empty_credit_card = R.string.stored_online_empty_credit_card;
    public static int stored_value_online_desc = R.string.stored_value_online_desc;
    public static int stored_value_online_full_warning = R.string.stored_value_online_full_warning;
    public static int stored_value_online_method = R.string.stored_value_online_method;
    public static int stored_value_online_warning = R.string.stored_value_online_warning;
    /**
     * These ids are read as plain ints, so a reassigned value must still be a valid string
     * resource id, or resolving it through Resources fails when the text is shown.
     */
    public static int switch_card_entry = R.string.switch_card_entry;
}
