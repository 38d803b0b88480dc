package promotelist

import com.torlanix.data.model.promotion.v2.PromoteSalePageList

/** A row of a promotion's sale page list. */
class ListItem(@JvmField val salePageList: PromoteSalePageList)
