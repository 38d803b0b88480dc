package com.torlanix.data.model.promotion.v3

import com.torlanix.data.model.promotion.v2.PromoteSalePageList
import java.math.BigDecimal

/** A promotion engine's detail: its title, type, rules text, groups (tabs) and gift rules. */
class PromotionEngineDetail(
    val promotionId: Int = 0,
    val title: String? = null,
    val description: String? = null,
    val typeDef: PromotionEngineTypeEnum? = null,
    val groupTagIdList: ArrayList<PromotionEngineGroup>? = null,
    val useMultiDiscountDesign: Boolean = false,
    val relatedGroupTagIdList: String? = null,
    val giftRule: List<PromotionEngineDetailGiftRule>? = null,
)

enum class PromotionEngineTypeEnum {
    DiscountReachPieceWithRate,
    DiscountReachPriceWithFreeGift,
    PurchaseQtyWithFreeGift,
}

/** A group of the promotion (a tab), with its sale pages when it is the answer of a group's list. */
class PromotionEngineGroup(
    val tagId: String? = null,
    val title: String? = null,
    val salePageList: List<PromoteSalePageList>? = null,
)

class PromotionEngineDetailGiftRule(
    val collectionId: String? = null,
    val promotionTag: String? = null,
    val isMultiplePic: Boolean? = null,
    val qty: Int = 0,
    val reachPrice: BigDecimal? = null,
    val reachPiece: Int = 0,
    val picUrl: String? = null,
)

/** A group that a sale page moved out of the basket belongs to. */
class RelatedItemGroupEntity(val tagId: String?)

/** A promotion's sale page, as a list row holds it. */
class SalePage(val salePageId: Long)

/** The user-scope check: the member card that the promotion's scope matched. */
class UserScopes(val memberCardId: Long? = null)
