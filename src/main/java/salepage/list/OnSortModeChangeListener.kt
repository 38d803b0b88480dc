package salepage.list

import sort.SortMode

/** Told the order that the order sheet's user picked. */
interface OnSortModeChangeListener {
    fun onSortModeChanged(sortMode: SortMode)
}
