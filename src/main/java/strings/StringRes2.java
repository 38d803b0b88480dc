package strings;

import com.torlanix.R;

/**
 * String resource ids. The fields are plain static ints, not final, like the other id holders.
 */
public final class StringRes2 {
    public static int fa_retail_store_delivery_trades_order = R.string.fa_retail_store_delivery_trades_order;
    public static int fa_view_type_switch_currency = R.string.fa_view_type_switch_currency;
}
