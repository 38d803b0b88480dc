/*
 * Same flow as RecommendAHandler for the B wrapper: reset product card state, update the adapter
 * row, then track the recommendations.
 */
package app.tagcategory.callbacks

import analytics.Analytics
import com.torlanix.category.tagcategory.TagCategoryFragment
import tagcategoryitem.RecommendBWrapper

class RecommendBHandler(private val fragment: TagCategoryFragment) : (RecommendBWrapper) -> Unit {
    override fun invoke(recommendBWrapper: RecommendBWrapper) {
        fragment.productCardViewModel.reset()
        fragment.adapter.updateRecommendBWrapper(recommendBWrapper)
        recommendBWrapper.payload.let { payload ->
            if (payload.products.isNotEmpty()) {
                Analytics.getInstance().trackRecommendItems(payload)
            }
        }
    }
}
