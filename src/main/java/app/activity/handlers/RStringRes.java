/*
 * String resource ids from R are copied into public static fields when this class first loads.
 * Callers read them by name, and an assignment to a field changes what every later reader gets.
 */
package app.activity.handlers;

import com.torlanix.R;

/**
 * String resource ids of the shop-home coupon dialog. Plain static ints, like the other id holders.
 */
public final class RStringRes {
    /**
     * The names repeat their R.string entries exactly, so removing or renaming a string resource
     * breaks this line at compile time.
     */
    public static int shop_home_ecoupon_first_download_v2_dialog = R.string.shop_home_ecoupon_first_download_v2_dialog;
    public static int shop_home_ecoupon_first_download_dialog_sub_title_v2 = R.string.shop_home_ecoupon_first_download_dialog_sub_title_v2;
    public static int shop_home_ecoupon_first_download_v2_dialog_login = R.string.shop_home_ecoupon_first_download_v2_dialog_login;
    public static int shop_home_ecoupon_first_download_dialog_big_title_ecoupons = R.string.shop_home_ecoupon_first_download_dialog_big_title_ecoupons;
    public static int shop_home_ecoupon_first_download_dialog_title_v3_coupon = R.string.shop_home_ecoupon_first_download_dialog_title_v3_coupon;
    /**
     * shop_home_dialog_right_btn sits among the first-download ids and has a draw_out counterpart
     * further down. They are separate resources, so editing one text leaves the other unchanged.
     */
    public static int shop_home_dialog_right_btn = R.string.shop_home_dialog_right_btn;
    public static int shop_home_ecoupon_first_download_dialog_big_title_coupon = R.string.shop_home_ecoupon_first_download_dialog_big_title_coupon;
    public static int shop_home_ecoupon_draw_out_dialog_title = R.string.shop_home_ecoupon_draw_out_dialog_title;
    public static int shop_home_ecoupon_draw_out_dialog_sub_title = R.string.shop_home_ecoupon_draw_out_dialog_sub_title;
    public static int shop_home_dialog_right_btn_draw_out = R.string.shop_home_dialog_right_btn_draw_out;
}
