/*
 * Keyword row holder: after the caller sets title, item, itemPosition and listener, a click
 * reports the bound item and its position to the listener.
 */
package app.search.viewholder

import android.view.View
import android.widget.TextView
import com.torlanix.search.adapter.ItemClickListener
import searchitem.SearchKeywordItem

class SearchKeywordViewHolder(view: View) : BaseViewHolder<SearchKeywordItem>(view), View.OnClickListener {
    lateinit var title: TextView
    var item: SearchKeywordItem? = null
    var itemPosition: Int = 0
    var listener: ItemClickListener? = null
    override fun onClick(v: View) {
        this.listener?.onItemClick(item!!, itemPosition)
    }
}
