package app.addtocart

import com.torlanix.data.model.cms.model.data.CmsProductCardEdge

/** How a card is drawn: whether it hides the favourite button, and its picture's shape. */
data class ProductCardAttr(val hideFavorite: Boolean, val imageEdge: CmsProductCardEdge)
