/*
 * Exposes cart string resource ids as static ints copied from R.string when the class initializes.
 */
package shoppingcartres;

import com.torlanix.R;

/** The cart's string resource ids. */
public final class StringRes2 {
    /**
     * These fields are not final, so an assignment replaces the resource id for every later
     * reader.
     */
    public static int ga_category_shoppingcart = R.string.ga_category_shoppingcart;
    public static int ga_btn_press = R.string.ga_btn_press;
    public static int ga_lable_shoppingcart_remove_saleitem = R.string.ga_lable_shoppingcart_remove_saleitem;
    public static int ga_lable_shoppingcart_saleitem_move_to_fav = R.string.ga_lable_shoppingcart_saleitem_move_to_fav;
    public static int shoppingcart_send_to_cart_failed = R.string.shoppingcart_send_to_cart_failed;
}
