/*
 * Search header row holder: its title and clear-history views are looked up when it is built, and
 * the listener is set later and may stay null.
 */
package app.search.viewholder

import android.view.View
import android.widget.TextView
import app.activity.handlers.ResId
import com.torlanix.search.adapter.ClearHistoryListener
import searchitem.SearchHeaderItem

class SearchHeaderViewHolder(v: View) : BaseViewHolder<SearchHeaderItem>(v) {
    val headerTitle: TextView = v.requireViewById(ResId.search_header_title)
    val clearHistory: TextView = v.requireViewById(ResId.clear_history)
    var listener: ClearHistoryListener? = null
}
