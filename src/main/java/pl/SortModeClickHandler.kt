/*
 * Forwards a chosen SortMode to callbacks.onSortModeClick, which is read at call time.
 */
package pl

import sort.SortMode
import ql.CategoryScreenCallbacks

class SortModeClickHandler(val callbacks: CategoryScreenCallbacks) : (SortMode) -> Unit {
    override fun invoke(sortMode: SortMode) {
        callbacks.onSortModeClick.invoke(sortMode)
    }
}
