package promotebasket

import com.torlanix.data.model.promotion.basket.item.BasicBasketItem

/** The basket's contents, and whether the last add only raised a line's quantity. */
class BasketHolder {
    @JvmField
    var changed = false

    @JvmField
    var basket = BasicBasketItem()
}
