/*
 * Tests whether an item, cast to CategoryMenuItem, has the configured category id.
 */
package salepage.list

import categorymenu.CategoryMenuItem

class CategoryIdMatcher(
    private val categoryId: Int,
) : (Any?) -> Boolean {
    override operator fun invoke(item: Any?): Boolean {
        val category = item as CategoryMenuItem
        return category.id == categoryId
    }
}
