package promotionres;

import com.torlanix.R;

/** Colour ids of the promotion basket. */
public final class PromotionColors {
    public static int basket_can_not_buy = R.color.basket_can_not_buy;
}
