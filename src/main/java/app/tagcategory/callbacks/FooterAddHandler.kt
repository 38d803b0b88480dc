/*
 * Callback that appends a loading row to the fragment's adapter only when the flag says more items
 * follow.
 */
package app.tagcategory.callbacks

import com.torlanix.category.tagcategory.TagCategoryFragment
import tagcategoryitem.LoadingItem

class FooterAddHandler(private val fragment: TagCategoryFragment) : (Boolean) -> Unit {
    override fun invoke(isHasNext: Boolean) {
        if (isHasNext) {
            fragment.adapter.addItem(LoadingItem)
        }
    }
}
