package ol

import app.addtocart.ListItem
import productinfo.ItemInfo

/** A product of the list: its sale page id and what its card shows. */
data class ProductListItem(override val id: Int, val info: ItemInfo) : ListItem
