package com.torlanix.data.model.shopintroduction

/** The shop's introduction as the server gives it: GET api/shops/{shopId}/introduction. */
data class ShopInformation(
    val data: ShopIntroduction?,
)

data class ShopIntroduction(
    val shopName: String?,
    val introduction: String?,
    val shopIntroduceData: ShopIntroduceData?,
)

/** Where the shop's summary in the member's language is kept (an HTML file). */
data class ShopIntroduceData(
    val shopSummaryMulHtmlUrl: String?,
)
