/*
 * Callback that resets the product card view model, then loads the initial items into the
 * fragment's adapter.
 */
package app.tagcategory.callbacks

import com.torlanix.category.tagcategory.TagCategoryFragment

class InitItemsHandler(private val fragment: TagCategoryFragment) : (InitItems) -> Unit {
    override fun invoke(initItems: InitItems) {
        fragment.productCardViewModel.reset()
        // A null recommendation leaves the adapter's current one untouched.
        initItems.recommendAItem?.let { recommendA ->
            fragment.adapter.updateRecommendAItem(recommendA)
        }
        fragment.adapter.setTagCategoryItems(initItems.tagCategoryItems)
    }
}
