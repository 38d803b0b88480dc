/*
 * Collects string resource ids as static ints read from R when the class loads. Each field has the
 * same name as its resource, so code that uses this class gets the same id as it would from R.
 */
package res;

import com.torlanix.R;

/**
 * String resource ids. The fields are plain static ints, not final, like the other id holders.
 */
public final class StringRes {
    public static int fa_retail_store_delivery_trades_order_click_to_expand = R.string.fa_retail_store_delivery_trades_order_click_to_expand;
    public static int fa_retail_store_delivery_trades_order_confirm = R.string.fa_retail_store_delivery_trades_order_confirm;
    public static int fa_retail_store_delivery_trades_order_list = R.string.fa_retail_store_delivery_trades_order_list;
    public static int ico_menu = R.string.ico_menu;
    public static int ico_chevron_left = R.string.ico_chevron_left;
    public static int ico_close = R.string.ico_close;
    public static int ico_refresh = R.string.ico_refresh;
    public static int content_des_toolbar_navigation_icon = R.string.content_des_toolbar_navigation_icon;
    public static int punctuation_comma = R.string.punctuation_comma;
}
