/*
 * List row wrapping a category tree node; it reports view type 1.
 */
package app.shoppingcart.list

import com.torlanix.categorytree.multilayer.CategoryTreeItem

class CategoryItem(var category: CategoryTreeItem) : ListItem<CategoryItem> {
    override fun getViewType(): Int {
        return 1
    }
}
