package promotionres;

import promotion.PromotionStrings;

/** The promotion module's resource ids. */
public final class R {
    private R() {}

    public static final class string {
        public static int promotion_detail_rules_gift_qty = PromotionStrings.promotion_detail_rules_gift_qty;
        public static int promotion_detail_rules_gift_reach_piece = PromotionStrings.promotion_detail_rules_gift_reach_piece;
        public static int promotion_detail_rules_gift_reach_price = PromotionStrings.promotion_detail_rules_gift_reach_price;

        private string() {}
    }
}
