package pl

import app.addtocart.ListItem

/**
 * Uses the item's id as its key.
 */
object ItemKeyFunction : (Int, ListItem) -> Any {
    /**
     * The index is ignored and the id alone is the key, so two items with the same id would clash
     * in the lazy grid.
     */
    override fun invoke(index: Int, item: ListItem): Any = item.id
}
