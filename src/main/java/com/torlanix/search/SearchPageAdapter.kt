package com.torlanix.search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.search.viewholder.SearchHeaderViewHolder
import app.search.viewholder.SearchKeywordViewHolder
import app.search.viewholder.SearchProductViewHolder
import com.torlanix.R
import com.torlanix.search.adapter.ClearHistoryListener
import com.torlanix.search.adapter.ItemClickListener
import searchitem.SearchHeaderItem
import searchitem.SearchKeywordItem
import searchitem.SearchProductItem
import viewutils.ViewUtils

/** The search page's rows: section titles, keywords and products. */
class SearchPageAdapter(
    private val itemClickListener: ItemClickListener,
    private val clearHistoryListener: ClearHistoryListener?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val dataList = ArrayList<Any?>()

    override fun getItemCount(): Int = dataList.size

    override fun getItemViewType(position: Int): Int = when (dataList[position]) {
        is SearchHeaderItem -> HEADER
        is SearchKeywordItem -> KEYWORD
        else -> PRODUCT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        HEADER -> SearchHeaderViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.search_header_item, parent, false))
        KEYWORD -> TextView(parent.context).let { view ->
            SearchKeywordViewHolder(view).apply { title = view; view.setOnClickListener(this) }
        }
        else -> TextView(parent.context).let { view ->
            SearchProductViewHolder(view).apply { title = view; view.setOnClickListener(this) }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SearchHeaderViewHolder -> {
                val item = dataList[position] as SearchHeaderItem
                holder.headerTitle.text = item.title
                holder.clearHistory.visibility = if (item.canClear && clearHistoryListener != null) android.view.View.VISIBLE else android.view.View.GONE
                holder.listener = clearHistoryListener
                holder.clearHistory.setOnClickListener { holder.listener?.onClearHistory() }
            }
            is SearchKeywordViewHolder -> {
                val item = dataList[position] as SearchKeywordItem
                holder.item = item
                holder.itemPosition = position
                holder.listener = itemClickListener
                holder.title.text = item.keyword
            }
            is SearchProductViewHolder -> {
                val item = dataList[position] as SearchProductItem
                holder.item = item
                holder.itemPosition = position
                holder.listener = itemClickListener
                holder.title.text = item.title + "  " + ViewUtils.formatPrice(item.price)
            }
        }
    }

    /** Rows are the same when equal. */
    class DiffCallback(private val newList: List<Any?>, private val oldList: List<Any?>) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
    }

    companion object {
        const val HEADER = 0
        const val KEYWORD = 1
        const val PRODUCT = 2
    }
}
