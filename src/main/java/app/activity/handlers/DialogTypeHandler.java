package app.activity.handlers;

import com.torlanix.R;

/**
 * Drawable resource ids (the member card placeholder, the coupon dialog's gift and reward pictures). The fields are plain static ints, not final,
 * like the other id holders.
 */
public final class DialogTypeHandler {
    public static int default_member_card = R.drawable.default_member_card;
    public static int info_gift = R.drawable.info_gift;
    public static int info_reward = R.drawable.info_reward;
    public static int bg_round_dialog = R.drawable.bg_round_dialog;
}
