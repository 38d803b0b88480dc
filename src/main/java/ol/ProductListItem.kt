package ol

import app.addtocart.ListItem
import productinfo.ItemInfo

/** A product of the list: its sale page id and what its card shows. */
data class ProductListItem(override val id: Int, val info: ItemInfo) : ListItem {
    /** A list's product shows no chosen SKU. */
    override val title: String get() = ""
    override val subtitle: String get() = ""
    override val firstField: Any? get() = info.picUrl
    override val secondField: Any? get() = info.title
}
