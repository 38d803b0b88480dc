/*
 * Adapts the sort sheet's listener interface to a plain function, forwarding each chosen SortMode
 * unchanged.
 */
package pl

import sort.SortMode
import salepage.list.OnSortModeChangeListener

class SortModeChangeListener(val onSortModeClick: (SortMode) -> Unit) : OnSortModeChangeListener {
    override fun onSortModeChanged(sortMode: SortMode) {
        onSortModeClick.invoke(sortMode)
    }
}
