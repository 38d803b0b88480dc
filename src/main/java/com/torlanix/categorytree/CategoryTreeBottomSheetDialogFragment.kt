/*
 * Builds a category sheet from the categories of its activity's ProductListViewModel, checks the
 * one whose id the arguments name, and reports a tap to listener before dismissing.
 */
package com.torlanix.categorytree

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.lifecycle.ViewModelProvider
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import ol.ProductListViewModel

/**
 * The category tree of the list that its activity shows (its [ProductListViewModel]), with the
 * selected category checked; a pick goes to [listener].
 */
class CategoryTreeBottomSheetDialogFragment : NyBottomSheetDialogFragment() {
    var listener: ((CategoryTreeItem) -> Unit)? = null

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // 0 when there are no arguments or no such key, so only a category with id 0 would be
        // checked then.
        val selectedId = arguments?.getInt("key.category.tree.selected.id") ?: 0
        // Read once while the sheet is built, so categories that arrive later don't redraw it.
        val categories = ViewModelProvider(requireActivity())[ProductListViewModel::class.java].categories.value
        return sheetView(inflater.context, arguments?.getString("key.category.tree.title")).apply {
            categories.forEach { category ->
                addView(RadioButton(context).apply {
                    text = category.name
                    isChecked = category.id == selectedId
                    setOnClickListener {
                        listener?.invoke(category)
                        dismiss()
                    }
                })
            }
        }
    }
}
