package holder

import listitem.ProductItem

/** The product items a screen has loaded, by id, shared by the view models of one store. */
class ViewModelStoreHolder {
    val itemMap: MutableMap<Int, ProductItem> = LinkedHashMap()
}
