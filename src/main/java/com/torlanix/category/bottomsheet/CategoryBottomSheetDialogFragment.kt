/*
 * Builds the category sheet from a parcelled CategoryTree in its arguments, one radio button per
 * category, and reports a tap to its listener before dismissing.
 */
package com.torlanix.category.bottomsheet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.os.BundleCompat
import com.torlanix.R
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem

/**
 * The category sheet of a sale-page list: the tree in its arguments ("key.category.tree"), the
 * category "key.category.tree.selected.id" checked; a pick goes to [categorySelectedListener].
 */
class CategoryBottomSheetDialogFragment : NyBottomSheetDialogFragment() {
    /**
     * Kept in a field, not in the arguments, so a sheet the system recreates reports picks to no
     * one until the listener is set again.
     */
    var categorySelectedListener: ((CategoryTreeItem) -> Unit)? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val args = requireArguments()
        // When the key is absent the id reads as 0, so only a category with id 0 would show as
        // checked.
        val selectedId = args.getInt("key.category.tree.selected.id")
        // Without a tree, the sheet shows no categories.
        val tree = BundleCompat.getParcelable(args, "key.category.tree", CategoryTree::class.java)
        return sheetView(inflater.context, inflater.context.getString(R.string.salepage_list_category)).apply {
            tree?.items.orEmpty().forEach { category ->
                addView(RadioButton(context).apply {
                    text = category.name
                    isChecked = category.id == selectedId
                    setOnClickListener {
                        categorySelectedListener?.invoke(category)
                        dismiss()
                    }
                })
            }
        }
    }
}
