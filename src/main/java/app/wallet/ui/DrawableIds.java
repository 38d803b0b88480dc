package app.wallet.ui;

import com.torlanix.R;

/** The wallet screens' drawable resource ids. */
public final class DrawableIds {
    public static int empty_credit_card = R.drawable.empty_credit_card;
    public static int empty_qrcode = R.drawable.empty_qrcode;
    public static int icon_alert = R.drawable.icon_alert;
    public static int icon_device_mobile = R.drawable.icon_device_mobile;
    public static int icon_notyet = R.drawable.icon_notyet;
    public static int icon_reload = R.drawable.icon_reload;
    public static int member_card_default = R.drawable.member_card_default;
}
