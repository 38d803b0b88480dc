/*
 * Sort modes pairing an order type string with a label resource; lookup by string ignores case.
 */
package salepage.list

import androidx.annotation.StringRes
import app.activity.handlers.R
import sort.SortMode

enum class SortOrderType(
    override val orderType: String,
    @StringRes override val resourceId: Int,
) : SortMode {

    c("Correlation", R.string.search_order_c),

    n("Newest", R.string.search_order_n),

    h("PriceHighToLow", R.string.search_order_h),

    l("PriceLowToHigh", R.string.search_order_l),

    s("Sales", R.string.salepage_order_s),

    p("PageView", R.string.salepage_order_p),
    ;

    companion object {
        @JvmStatic
        fun getByOrderType(orderType: String?): SortOrderType? =
            values().firstOrNull { it.orderType.equals(orderType, ignoreCase = true) }
    }
}
