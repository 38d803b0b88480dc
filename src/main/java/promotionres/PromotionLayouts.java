package promotionres;

import com.torlanix.R;

/** Layout ids of the promotion basket. */
public final class PromotionLayouts {
    public static int promotion_discount_basket_item = R.layout.promotion_discount_basket_item;
}
