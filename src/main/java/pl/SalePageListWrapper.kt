package pl

import androidx.compose.runtime.Composer
import ql.BrandFilterState

/**
 * Re-runs the brand filter entry when its scope recomposes.
 */
class SalePageListWrapper(
    val title: String,
    val filterState: BrandFilterState,
    val selectedId: Int,
    val hasItems: () -> Boolean,
    val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags are ignored. The captured flags are reused with the lowest bit set, so
     * the filter entry always recomposes.
     */
    override fun invoke(composer: Composer, force: Int) {
        ProductBrandComponents.BrandFilterEntry(
            title,
            filterState,
            selectedId,
            hasItems,
            composer,
            changed or 1, // was the runtime's internal updateChangedFlags(changed or 1)
        )
    }
}
