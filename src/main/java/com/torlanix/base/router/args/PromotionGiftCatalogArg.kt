/*
 * Gift catalog args: the promotion detail and an optional default step gift id.
 */
package com.torlanix.base.router.args

import com.torlanix.data.model.promotion.v3.PromotionEngineDetailData

data class PromotionGiftCatalogArg(
    val promotionDetail: PromotionEngineDetailData,
    val defaultStepGiftId: String?,
)
