/*
 * Suggestion row holder that makes itself the row's click handler and, on click, reports its
 * current item and position to the listener given at construction.
 */
package app.search.viewholder

import android.view.View
import android.widget.TextView
import app.activity.handlers.ResId
import com.torlanix.search.adapter.ItemClickListener
import searchitem.SearchSuggestItem

class SearchSuggestViewHolder(v: View, val listener: ItemClickListener?) : BaseViewHolder<SearchSuggestItem>(v), View.OnClickListener {
    val title: TextView = v.requireViewById(ResId.search_suggest_title)
    var item: SearchSuggestItem? = null
    var itemPosition: Int = 0

    init {
        v.setOnClickListener(this);
    }

    override fun onClick(view: View?) {
        // item may still be null here and is passed on as it is.
        this.listener?.onItemClick(item, itemPosition)
    }
}
