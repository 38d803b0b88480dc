package com.torlanix.productbrand.category

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import ql.BrandFilterState

/**
 * The brand filter: the shop's brands, the shown one checked; picking another shows its page. One
 * that the system restores has no filter state: it closes, and the brand's name opens it again.
 */
class ProductBrandFilterBottomSheetDialogFragment(
    private val title: String = "",
    private val selectedId: Int = 0,
    private val filterState: BrandFilterState? = null,
) : NyBottomSheetDialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (filterState == null) dismiss()
    }

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View =
        sheetView(inflater.context, title).apply {
            filterState?.brands?.value.orEmpty().forEach { brand ->
                addView(RadioButton(context).apply {
                    text = brand.name
                    isChecked = brand.brandId == selectedId
                    setOnClickListener {
                        if (brand.brandId != selectedId) filterState?.onBrandSelected(brand)
                        dismiss()
                    }
                })
            }
        }
}
