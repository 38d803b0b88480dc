/*
 * Callback that resets product card state, pushes a new recommendation row into the fragment's
 * adapter, then reports it to analytics.
 */
package app.tagcategory.callbacks

import analytics.Analytics
import com.torlanix.category.tagcategory.TagCategoryFragment
import tagcategoryitem.RecommendAItem

class RecommendAHandler(private val fragment: TagCategoryFragment) : (RecommendAItem) -> Unit {
    override fun invoke(recommendAItem: RecommendAItem) {
        fragment.productCardViewModel.reset()
        fragment.adapter.updateRecommendAItem(recommendAItem)
        recommendAItem.payload.let { payload ->
            if (payload.products.isNotEmpty()) {
                Analytics.getInstance().trackRecommendItems(payload)
            }
        }
    }
}
