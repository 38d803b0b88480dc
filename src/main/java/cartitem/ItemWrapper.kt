package cartitem

import com.torlanix.data.model.shoppingcart.v4.SalePageList
import listitem.ListItem

/** A row of the cart's list: one sale page. */
class ItemWrapper(val salePage: SalePageList) : ListItem
