/*
 * Holds the tag page's rows in four parts (recommendation A, the tag items, recommendation B and
 * footers) and derives the shown list from them on every access. Each setter replaces one part and
 * redraws all rows, while addItem appends a footer with an insert notice. Loading rows show as a
 * progress bar, and every other row as text.
 */
package com.torlanix.category.tagcategory

import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tagcategoryitem.LoadingItem
import tagcategoryitem.RecommendAItem
import tagcategoryitem.RecommendBWrapper
import tagcategoryitem.TagCategoryItem

/**
 * The tag category page's rows: recommendation A first, the tag's rows, recommendation B after
 * them, then any footer rows added (the loading row).
 */
class TagCategoryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var recommendA: RecommendAItem? = null
    private var recommendB: RecommendBWrapper? = null
    private var tagCategoryItems: List<TagCategoryItem> = emptyList()
    private val footers = mutableListOf<TagCategoryItem>()

    val items: List<TagCategoryItem>
        get() = listOfNotNull(recommendA) + tagCategoryItems + listOfNotNull(recommendB) + footers

    fun setTagCategoryItems(items: List<TagCategoryItem>) {
        tagCategoryItems = items
        // New tag items drop the footers, and the loading row goes with them.
        footers.clear()
        notifyDataSetChanged()
    }

    fun updateRecommendAItem(item: RecommendAItem) {
        recommendA = item
        notifyDataSetChanged()
    }

    fun updateRecommendBWrapper(item: RecommendBWrapper) {
        recommendB = item
        notifyDataSetChanged()
    }

    fun addItem(item: TagCategoryItem) {
        footers.add(item)
        // The new footer is last in items, so its position is size minus one. For example, with A,
        // four tag rows and an earlier footer, the new one lands at 6.
        notifyItemInserted(items.size - 1)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (items[position] == LoadingItem) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(if (viewType == 1) ProgressBar(parent.context) else TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Progress bar rows have nothing to bind.
        val view = holder.itemView as? TextView ?: return
        view.text = when (val item = items[position]) {
            is RecommendAItem -> item.payload.title
            is RecommendBWrapper -> item.payload.title
            else -> item.toString()
        }
    }
}
