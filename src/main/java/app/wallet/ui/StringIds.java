package app.wallet.ui;

import com.torlanix.R;

/** The wallet screens' string resource ids. */
public final class StringIds {
    public static int cancel = R.string.cancel;
    public static int credit_card_manage_added = R.string.credit_card_manage_added;
    public static int credit_card_manage_default_mark = R.string.credit_card_manage_default_mark;
    public static int credit_card_manage_empty = R.string.credit_card_manage_empty;
    public static int credit_card_manage_set_default = R.string.credit_card_manage_set_default;
    public static int empty_stored_value_code = R.string.empty_stored_value_code;
    public static int pay_offline_refresh_code = R.string.pay_offline_refresh_code;
}
