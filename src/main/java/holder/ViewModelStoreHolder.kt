package holder

import listitem.ProductItem

/** The product items a screen has loaded, by id, shared by the view models of one store. */
class ViewModelStoreHolder {
    val itemMap: MutableMap<Int, ProductItem> = LinkedHashMap()

    /** Keeps the product items of [items] (a screen's rows) in place of those held before. */
    fun setItems(items: List<*>) {
        itemMap.clear()
        items.filterIsInstance<ProductItem>().forEach { itemMap[it.id] = it }
    }
}
