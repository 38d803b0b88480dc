/*
 * Opens the category tree bottom sheet for a category id, passing that id and the view model's
 * tree as arguments, and routes a selection to CategoryTreeSelectionLambda.
 */
package salepage.list

import android.os.Bundle
import com.torlanix.category.SalePageListFragment
import com.torlanix.category.bottomsheet.CategoryBottomSheetDialogFragment

class CategoryBottomSheetLambda(
    private val fragment: SalePageListFragment,
) : Function1<Int, Unit> {
    override operator fun invoke(categoryId: Int) {
        val dialog = CategoryBottomSheetDialogFragment().apply {
            categorySelectedListener = CategoryTreeSelectionLambda(fragment)
            arguments = Bundle().apply {
                putInt("key.category.tree.selected.id", categoryId)
                putParcelable("key.category.tree", fragment.viewModel.categoryTree)
            }
        }
        // Uses the activity's fragment manager rather than the fragment's child manager.
        dialog.show(fragment.requireActivity().supportFragmentManager, "SalePageListCategory")
    }
}
