package res;

import com.torlanix.R;

/**
 * String resource ids. The fields are plain static ints, not final, like the other id holders.
 */
public final class StringRes {
    public static int fa_retail_store_delivery_trades_order_click_to_expand = R.string.fa_retail_store_delivery_trades_order_click_to_expand;
    public static int fa_retail_store_delivery_trades_order_confirm = R.string.fa_retail_store_delivery_trades_order_confirm;
    public static int fa_retail_store_delivery_trades_order_list = R.string.fa_retail_store_delivery_trades_order_list;
}
