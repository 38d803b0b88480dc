package pl

import androidx.compose.runtime.Composer
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import ql.CategoryTreeCallbacks

/**
 * Re-runs the category tree entry when its scope recomposes.
 */
class CategoryTreeComposable(
    val callbacks: CategoryTreeCallbacks,
    val enabled: Boolean,
    val onItemSelected: (CategoryTreeItem) -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags are ignored. The flags captured at creation are reused with the lowest
     * bit set, which forces the entry to recompose.
     */
    override fun invoke(composer: Composer, force: Int) {
        ProductBrandComponents.CategoryTreeEntry(
            callbacks,
            enabled,
            onItemSelected,
            composer,
            changed or 1, // was the runtime's internal updateChangedFlags(changed or 1)
        )
    }
}
