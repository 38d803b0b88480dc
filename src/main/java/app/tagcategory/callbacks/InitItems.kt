/*
 * Carries the initial category items plus an optional recommendation row, consumed by
 * InitItemsHandler.
 */
package app.tagcategory.callbacks

import tagcategoryitem.RecommendAItem
import tagcategoryitem.TagCategoryItem

data class InitItems(
        val tagCategoryItems: List<TagCategoryItem>,
        val recommendAItem: RecommendAItem?
)
