/*
 * Function object that looks up the item at an index and passes the index and the item to the
 * label selector.
 */
package app.navigation.lambdas

import app.navigation.NavigationItem

internal class IndexedItemInvoker(
    private val selector: ItemLabelSelector,
    private val items: List<NavigationItem>
) : (Int) -> String {
    override fun invoke(index: Int): String = selector(index, items[index])
}
