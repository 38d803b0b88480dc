package promotionres;

import com.torlanix.R;

/** Drawable ids of the promotion basket. */
public final class PromotionDrawables {
    public static int bg_basket_can_not_buy = R.drawable.bg_basket_can_not_buy;
}
