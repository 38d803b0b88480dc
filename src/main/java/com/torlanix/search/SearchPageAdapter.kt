/*
 * Renders the search page's mixed rows from dataList, picking a view type from each entry's class.
 * Keyword and product rows report taps through itemClickListener, and section titles report the
 * clear action through clearHistoryListener. The recommendation row reads recommendItems when it
 * is bound. DiffCallback compares two row lists for DiffUtil by equality.
 */
package com.torlanix.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.search.viewholder.SearchHeaderViewHolder
import app.search.viewholder.SearchKeywordViewHolder
import app.search.viewholder.SearchProductViewHolder
import com.torlanix.R
import com.torlanix.search.adapter.ClearHistoryListener
import com.torlanix.search.adapter.ItemClickListener
import app.recommend.model.RecommendItemsPayload
import pageitems.RecommendProductsItem
import searchitem.SearchHeaderItem
import searchitem.SearchKeywordItem
import searchitem.SearchProductItem
import viewutils.ViewUtils

/** The search page's rows: section titles, keywords, products and the recommended products. */
class SearchPageAdapter(
    private val itemClickListener: ItemClickListener,
    private val clearHistoryListener: ClearHistoryListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds header, keyword, recommendation and product entries. Any other entry, null included,
     * gets the product view type and is cast to SearchProductItem when bound.
     */
    val dataList = ArrayList<Any?>()
    /** The recommendation the recommended-products row shows. */
    var recommendItems: LiveData<RecommendItemsPayload>? = null

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int = when (dataList[position]) {
        is SearchHeaderItem -> HEADER
        is SearchKeywordItem -> KEYWORD
        is RecommendProductsItem -> RECOMMEND
        else -> PRODUCT
    }

    /**
     * Headers inflate a layout, and every other row is a bare TextView. Keyword and product
     * holders are set as their view's click listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        HEADER -> SearchHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_header_item, parent, false))
        KEYWORD -> TextView(parent.context).let { view ->
            SearchKeywordViewHolder(view).apply { title = view; view.setOnClickListener(this) }
        }
        // The recommendation row has no holder class of its own, so onBindViewHolder reaches it
        // through its else branch.
        RECOMMEND -> object : RecyclerView.ViewHolder(TextView(parent.context)) {}
        else -> TextView(parent.context).let { view ->
            SearchProductViewHolder(view).apply { title = view; view.setOnClickListener(this) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The recommendation text is the payload's title followed by each product title, one per
        // line, read at bind time. It stays empty until recommendItems has a value and changes
        // only when the row is bound again.
        when (holder) {
            is SearchHeaderViewHolder -> {
                val item = dataList[position] as SearchHeaderItem
                holder.headerTitle.text = item.title
                // The clear action shows only when the header allows it and a listener exists.
                // SearchPageFragment passes null, so on that page it stays hidden.
                holder.clearHistory.visibility = if (item.canClear && clearHistoryListener != null) android.view.View.VISIBLE else android.view.View.GONE
                holder.listener = clearHistoryListener
                holder.clearHistory.setOnClickListener { holder.listener?.onClearHistory() }
            }
            is SearchKeywordViewHolder -> {
                val item = dataList[position] as SearchKeywordItem
                holder.item = item
                // The position stored is the one at bind time.
                holder.itemPosition = position
                holder.listener = itemClickListener
                holder.title.text = item.keyword
            }
            is SearchProductViewHolder -> {
                val item = dataList[position] as SearchProductItem
                holder.item = item
                holder.itemPosition = position
                holder.listener = itemClickListener
                // Shows the title, two spaces, then the price as ViewUtils formats it.
                holder.title.text = item.title + "  " + ViewUtils.formatPrice(item.price)
            }
            else -> (holder.itemView as TextView).text = recommendItems?.value?.let { payload ->
                (listOf(payload.title) + payload.products.map { it.title }).joinToString("\n")
            }.orEmpty()
        }
    }

    /** Rows are the same when equal. */
    class DiffCallback(private val newList: List<Any?>, private val oldList: List<Any?>) : DiffUtil.Callback() {
        /**
         * The constructor takes the new list first, then the old one.
         */
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        /**
         * Both identity and contents use equals, so an edited entry counts as a removal plus an
         * insertion, not as a change.
         */
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
    }

    companion object {
        const val HEADER = 0
        const val KEYWORD = 1
        const val PRODUCT = 2
        const val RECOMMEND = 3
    }
}
