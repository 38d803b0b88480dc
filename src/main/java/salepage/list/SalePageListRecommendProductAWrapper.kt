/*
 * Pairs a mutable loading flag and recommendation payload with a fixed firstRow and interval rule.
 */
package salepage.list

import app.recommend.model.RecommendItemsPayload

data class SalePageListRecommendProductAWrapper(
    var isLoading: Boolean,
    var wrapper: RecommendItemsPayload,
    val embeddedRule: EmbeddedRule,
) {
    data class EmbeddedRule(
        val firstRow: Int,
        val interval: Int,
    )
}
