/*
 * Opens the sort order sheet with the option flag and the current order type. Its listener
 * forwards each picked SortMode to onSortModeClick.
 */
package pl

import androidx.appcompat.app.AppCompatActivity
import com.torlanix.category.CategoryOrder
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import sort.SortMode

/**
 * Shows the order bottom sheet.
 */
class OrderSheetShower(
    val isOptionEnabled: () -> Boolean,
    val activity: AppCompatActivity,
    val categoryOrder: CategoryOrder,
    val onSortModeClick: (SortMode) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // isOptionEnabled is asked when the sheet is shown, while categoryOrder is the one
        // captured at construction.
        val fragment = OrderBottomSheetDialogFragment(3, isOptionEnabled.invoke())
        fragment.listener = SortModeChangeListener(onSortModeClick)
        fragment.orderType = categoryOrder.orderType
        fragment.show(activity.supportFragmentManager, "order")
    }
}
