/*
 * List row for a promoted sale page with its index, color string and discount price. It has view
 * type 2 and starts unselected.
 */
package app.shoppingcart.list

import com.torlanix.data.model.promotion.v3.SalePage
import com.torlanix.data.model.promotionprice.DiscountPrice

class SalePageItem(
    val mPromoteSalePage: SalePage,
    val index: Int,
    val colorString: String,
    val promotionPrice: DiscountPrice
) : ListItem<SalePage> {
    var selected: Boolean = false
    override fun getViewType(): Int {
        return 2
    }
}
