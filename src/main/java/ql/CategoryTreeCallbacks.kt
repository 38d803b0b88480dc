package ql

import androidx.compose.runtime.State
import com.torlanix.categorytree.multilayer.CategoryTreeItem

/** The list's category tree, the category shown (0 for all) and what picking one does. */
class CategoryTreeCallbacks(
    val categories: State<List<CategoryTreeItem>>,
    val selectedCategoryId: State<Int>,
    val onCategorySelected: (Int) -> Unit,
)
