package sidebarpromotion

import com.torlanix.data.model.promotion.Promotion
import sidebaritem.SidebarCategoryItem

/** Holds the shop's promotions and names the one that a category row belongs to. */
class SidebarPromotionHelper {
    private var promotions: List<Promotion> = emptyList()

    fun setPromotionList(promotionList: List<Promotion>) {
        promotions = promotionList
    }

    /** A category whose id a promotion lists among its sale pages carries that promotion's name. */
    fun applyPromotion(item: SidebarCategoryItem) {
        item.promotionName = promotions.firstOrNull { item.category.id in it.salePageIdList }?.name
    }
}
