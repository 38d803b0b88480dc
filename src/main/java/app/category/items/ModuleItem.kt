/*
 * List item of type 4 that carries one ListItem.
 */
package app.category.items

import app.addtocart.ListItem

class ModuleItem(val data: ListItem) : CategoryItem<ListItem> {
    override val type: Int = 4
}
