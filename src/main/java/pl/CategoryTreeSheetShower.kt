/*
 * Opens the category tree sheet. It wires a CategoryTreeItemListener so a pick reaches both
 * targets, packs the selected id and title into the fragment's arguments, and shows it.
 */
package pl

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torlanix.categorytree.CategoryTreeBottomSheetDialogFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import common.StringIds
import ql.CategoryTreeCallbacks

/**
 * Shows the Category Tree bottom sheet.
 */
class CategoryTreeSheetShower(
    val activity: AppCompatActivity,
    val onItemSelected: (CategoryTreeItem) -> Unit,
    val callbacks: CategoryTreeCallbacks,
) : () -> Unit {
    override fun invoke() {
        val fragment = CategoryTreeBottomSheetDialogFragment()
        fragment.listener = CategoryTreeItemListener(onItemSelected, callbacks)
        val bundle = Bundle()
        // The selected id is read from callbacks when the sheet is shown, so it opens on the
        // current selection.
        bundle.putInt("key.category.tree.selected.id", callbacks.selectedCategoryId.value)
        bundle.putString("key.category.tree.title", activity.getString(StringIds.sale_category_title))
        fragment.arguments = bundle
        fragment.show(activity.supportFragmentManager, "CategoryTree")
    }
}
