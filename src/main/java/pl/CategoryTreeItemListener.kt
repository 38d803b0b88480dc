/*
 * Forwards a picked tree item twice: onItemSelected gets the whole item first, then
 * callbacks.onCategorySelected gets only its id.
 */
package pl

import com.torlanix.categorytree.multilayer.CategoryTreeItem
import ql.CategoryTreeCallbacks

class CategoryTreeItemListener(
    val onItemSelected: (CategoryTreeItem) -> Unit,
    val callbacks: CategoryTreeCallbacks,
) : (CategoryTreeItem) -> Unit {
    override fun invoke(item: CategoryTreeItem) {
        onItemSelected.invoke(item)
        callbacks.onCategorySelected.invoke(item.id)
    }
}
