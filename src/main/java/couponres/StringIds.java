package couponres;

import com.torlanix.R;

/**
 * The coupon centre's view ids. The fields are plain static ints, like the other id holders.
 */
public final class StringIds {
    public static int coupon_main_fl = R.id.coupon_main_fl;
}
