package com.torlanix.productbrand.category

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import ql.BrandFilterState

/** The brand filter: the shop's brands, the shown one checked; picking another shows its page. */
class ProductBrandFilterBottomSheetDialogFragment(
    private val title: String,
    private val selectedId: Int,
    private val filterState: BrandFilterState,
) : NyBottomSheetDialogFragment() {
    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        sheetView(inflater.context, title).apply {
            filterState.brands.value.forEach { brand ->
                addView(RadioButton(context).apply {
                    text = brand.name
                    isChecked = brand.brandId == selectedId
                    setOnClickListener {
                        if (brand.brandId != selectedId) filterState.onBrandSelected(brand)
                        dismiss()
                    }
                })
            }
        }
}
