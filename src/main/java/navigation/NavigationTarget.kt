/*
 * Lists the kinds of destination that can be targeted, from sale pages and shops to coupons,
 * searches and promotions; declaration order sets each ordinal.
 */
package navigation

enum class NavigationTarget() {
    SalePage,
    SalePageCategory,
    ShopSalePageCategory,
    Shop,
    Custom,
    LocationList,
    Coupon,
    Article,
    Video,
    Album,
    ECoupon,
    ECouponList,
    Search,
    HotSaleWeekly,
    HotSaleDaily,
    Promotion,
    PromotionList,
    Activity,
    PromotionEngine;

    companion object {
    }
}
