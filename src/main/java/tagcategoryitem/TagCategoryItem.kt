package tagcategoryitem

import app.recommend.model.RecommendItemsPayload

/** A row of the tag category page. */
interface TagCategoryItem

/** The footer row shown while the next page loads. */
object LoadingItem : TagCategoryItem

/** The first recommendation row (placement A). */
data class RecommendAItem(val payload: RecommendItemsPayload) : TagCategoryItem

/** The second recommendation row (placement B). */
data class RecommendBWrapper(val payload: RecommendItemsPayload) : TagCategoryItem
