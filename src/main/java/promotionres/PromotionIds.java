/*
 * Maps the promotion basket's view ids to the app's R.id values, so basket code can look them up
 * through this class. Each field takes the value of the R.id with the same name when the class
 * loads.
 */
package promotionres;

import com.torlanix.R;

/** View ids of the promotion basket. Plain static ints, not final, like the other id holders. */
public final class PromotionIds {
    public static int basket_switch_layout = R.id.basket_switch_layout;
    public static int basket_item_layout = R.id.basket_item_layout;
    public static int basket_calculate_layout = R.id.basket_calculate_layout;
    public static int basket_item_recycler_view = R.id.basket_item_recycler_view;
    public static int basket_calculate_discount_title = R.id.basket_calculate_discount_title;
    public static int basket_calculate_condition_title = R.id.basket_calculate_condition_title;
    /**
     * empty_text and tag have no basket prefix, but they resolve to app-wide R.id values just like
     * the fields above them.
     */
    public static int empty_text = R.id.empty_text;
    public static int basket_go_to_shopping_cart_btn = R.id.basket_go_to_shopping_cart_btn;
    public static int calculate_view_shadow = R.id.calculate_view_shadow;
    public static int basket_line = R.id.basket_line;
    public static int basket_switch_bg = R.id.basket_switch_bg;
    public static int basket_switch_btn = R.id.basket_switch_btn;
    public static int tag = R.id.tag;
}
