package app.activity.handlers;

import com.torlanix.R;

/**
 * Drawable resource ids. The fields are plain static ints, not final, like the other id holders.
 */
public final class R_DrawableRes {
    public static int default_member_card = R.drawable.default_member_card;
    public static int bg_no_retail_store_search_result = R.drawable.bg_no_retail_store_search_result;
    public static int bg_member_zone_normal_dialog = R.drawable.bg_member_zone_normal_dialog;
}
