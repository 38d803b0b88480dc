/*
 * Holds a loading flag and recommendation payload; the no-argument constructor starts loading with
 * an empty payload.
 */
package salepage.list

import app.recommend.model.RecommendItemsPayload

data class SalePageListRecommendProductBWrapper(
    val isLoading: Boolean,
    val wrapper: RecommendItemsPayload,
) {
    constructor() : this(
        isLoading = true,
        wrapper = RecommendItemsPayload(),
    )

    object Placeholder
}
