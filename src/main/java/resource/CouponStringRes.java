/*
 * Copies the coupon screens' string ids from the generated R.string table into static ints at
 * class load. Screens pass these ids to the platform's resource lookup to get the text, so this
 * class holds ids only, never strings.
 */
package resource;

import com.torlanix.R;

/**
 * The coupon screens' string resource ids. The fields are plain static ints, not final, like the
 * other id holders.
 */
public final class CouponStringRes {
    /**
     * The giftcoupon ids come as use, not-use, checkout and check-detail variants, and each is its
     * own resource key.
     */
    public static int coupon_point_exchange_success_giftcoupon_use = R.string.coupon_point_exchange_success_giftcoupon_use;
    public static int coupon_point_exchange_success_giftcoupon_not_use = R.string.coupon_point_exchange_success_giftcoupon_not_use;
    public static int coupon_point_exchange_success_giftcoupon_checkout = R.string.coupon_point_exchange_success_giftcoupon_checkout;
    public static int coupon_point_exchange_success_giftcoupon_checkdetail = R.string.coupon_point_exchange_success_giftcoupon_checkdetail;
    /**
     * The _v2 ids are separate resource keys beside the earlier ones, not aliases, so moving a
     * screen between them changes which text it shows.
     */
    public static int coupon_point_exchange_success_giftcoupon_use_v2 = R.string.coupon_point_exchange_success_giftcoupon_use_v2;
    public static int coupon_point_exchange_success_gift_not_use_v2 = R.string.coupon_point_exchange_success_gift_not_use_v2;
    public static int coupon_point_exchange_success_coupon_use = R.string.coupon_point_exchange_success_coupon_use;
    public static int coupon_point_exchange_success_coupon_not_use = R.string.coupon_point_exchange_success_coupon_not_use;
    public static int coupon_point_exchange_list_exchange_success = R.string.coupon_point_exchange_list_exchange_success;
    public static int coupon_point_exchange_list_continue = R.string.coupon_point_exchange_list_continue;
    public static int coupon_point_exchange_list_check = R.string.coupon_point_exchange_list_check;
    public static int coupon_online_use_submit_no_use = R.string.coupon_online_use_submit_no_use;
    public static int ecoupon_get_fail_title = R.string.ecoupon_get_fail_title;
}
