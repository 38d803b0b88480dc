/*
 * Replaces the search page adapter's items with new data and dispatches a computed diff, so that
 * only the changed rows are redrawn.
 */
package search

import androidx.recyclerview.widget.DiffUtil
import com.torlanix.search.SearchPageAdapter
import com.torlanix.search.SearchPageFragment

class AdapterUpdateLambda(val fragment: SearchPageFragment) : (ArrayList<*>?) -> Unit {
    override fun invoke(data: ArrayList<*>?) {
        val items = data
        fragment.adapter.apply {
            val oldList = mutableListOf<Any?>()
            val newList = mutableListOf<Any?>()
            // The snapshot is taken before the clear below; without it the diff would compare
            // against an empty list.
            oldList.addAll(dataList)
            // Null data leaves newList empty, so every row is removed.
            items?.let { newList.addAll(it) }
            dataList.clear()
            dataList.addAll(newList)
            DiffUtil.calculateDiff(SearchPageAdapter.DiffCallback(newList, oldList)).dispatchUpdatesTo(this)
        }
    }
}
