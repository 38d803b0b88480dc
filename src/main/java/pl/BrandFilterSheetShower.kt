/*
 * Opens the brand filter sheet. Each call builds a new ProductBrandFilterBottomSheetDialogFragment
 * from the title, selected id and filter state held here.
 */
package pl

import androidx.appcompat.app.AppCompatActivity
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import ql.BrandFilterState

/**
 * Shows the brand filter bottom sheet.
 */
class BrandFilterSheetShower(
    val title: String,
    val selectedId: Int,
    val filterState: BrandFilterState,
    val activity: AppCompatActivity,
) : () -> Unit {
    override fun invoke() {
        val fragment: NyBottomSheetDialogFragment =
            ProductBrandFilterBottomSheetDialogFragment(title, selectedId, filterState)
        // The sheet is shown under the tag "filter" and gets the values captured when this shower
        // was built.
        fragment.show(activity.supportFragmentManager, "filter")
    }
}
