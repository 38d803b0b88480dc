package memberres;

import com.torlanix.R;

/**
 * String resource ids of the member screens (icon-font glyphs).
 */
public final class StringRes2 {
    public static int ico_success = R.string.ico_success;
    public static int ico_check = R.string.ico_check;
    public static int fa_login_method_shop_account = R.string.fa_login_method_shop_account;
    public static int fa_login_status_finish = R.string.fa_login_status_finish;
}
