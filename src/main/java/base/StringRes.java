package base;

import com.torlanix.R;

/**
 * The member zone's resource ids (its shortcut icons and analytics texts). The fields are plain
 * static ints, not final, like the other id holders.
 */
public final class StringRes {
    public static int ico_history = R.drawable.ico_history;
    public static int ico_id_card = R.drawable.ico_id_card;
    public static int ico_coupon = R.drawable.ico_coupon;
    public static int ico_e_ticket = R.drawable.ico_e_ticket;
    public static int ico_heart = R.drawable.ico_heart;
    public static int ico_megaphone = R.drawable.ico_megaphone;
    public static int ico_bill = R.drawable.ico_bill;
    public static int ico_wallet = R.drawable.ico_wallet;
    public static int ga_ui_action = R.string.ga_ui_action;
    public static int ga_member = R.string.ga_member;
    public static int ga_member_history = R.string.ga_member_history;
    public static int ga_member_ecoupon = R.string.ga_member_ecoupon;
    public static int ga_member_notify = R.string.ga_member_notify;
}
