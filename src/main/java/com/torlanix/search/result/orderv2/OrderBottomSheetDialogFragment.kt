package com.torlanix.search.result.orderv2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.coupon.CouponClickListener
import com.torlanix.R
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import salepage.list.OnSortModeChangeListener
import salepage.list.SortOrderType
import sort.SortMode

/**
 * The order sheet: the orders a list of [type] takes (3, a sale-page list, also by sales and
 * views), [orderType] checked; a pick goes to [listener] while [isOptionEnabled] (the first commit's
 * CouponClickListener).
 */
class OrderBottomSheetDialogFragment(private val type: Int, private val isOptionEnabled: Boolean) : NyBottomSheetDialogFragment() {
    var listener: OnSortModeChangeListener? = null
    var orderType: SortMode? = null

    /** The listener under the name the search result's order button sets it by. */
    var orderListener: OnSortModeChangeListener? by ::listener

    /** The checked order by its orderType ("" for none). */
    var selectedOrderType: String
        get() = orderType?.orderType.orEmpty()
        set(value) {
            orderType = SortOrderType.values().firstOrNull { it.orderType == value }
        }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val orders = if (type == 3) SortOrderType.values().toList() else listOf(SortOrderType.c, SortOrderType.n, SortOrderType.h, SortOrderType.l)
        return sheetView(inflater.context, inflater.context.getString(R.string.search_order_title)).apply {
            orders.forEach { order ->
                addView(OrderRadioButton(context, order).apply {
                    isChecked = order.orderType == orderType?.orderType
                    isEnabled = isOptionEnabled
                    setOnClickListener(CouponClickListener(this@OrderBottomSheetDialogFragment, 1))
                })
            }
        }
    }
}
