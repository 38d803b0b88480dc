package com.torlanix.search.result.orderv2

import android.content.Context
import android.widget.RadioButton
import sort.SortMode

/** An order of the order sheet, labelled with its name. */
class OrderRadioButton(context: Context, val data: SortMode) : RadioButton(context) {
    init {
        setText(data.resourceId)
    }
}
