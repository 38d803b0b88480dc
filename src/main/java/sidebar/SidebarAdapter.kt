package sidebar

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import sidebaritem.SidebarItem

/**
 * The side menu's rows: a tap on a row with children expands or collapses them ([onExpand] puts
 * them in the list), on any other row opens what it opens.
 */
class SidebarAdapter(
    var sidebarItems: List<SidebarItem>,
    private val onExpand: (position: Int, viewType: Int, children: List<SidebarItem>) -> Unit,
) : RecyclerView.Adapter<SidebarAdapter.RowHolder>() {

    /** The positions of the rows expanded, in the order they were. */
    var expandedPositions: ArrayList<Int> = arrayListOf()

    class RowHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun getItemCount(): Int = sidebarItems.size

    override fun getItemViewType(position: Int): Int = sidebarItems[position].viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
        RowHolder(TextView(parent.context).apply {
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad * (if (viewType == SidebarItem.CHILD) 2 else 1), pad, pad, pad)
        })

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val item = sidebarItems[position]
        val level = (item as? sidebaritem.SidebarChildItem)?.level ?: 0
        holder.text.text = listOfNotNull(item.sideBarTitle, item.badge).joinToString("  ")
        val pad = (12 * holder.text.resources.displayMetrics.density).toInt()
        holder.text.setPadding(pad * (if (item.viewType == SidebarItem.CHILD) 2 else 1) + level, holder.text.paddingTop, holder.text.paddingRight, holder.text.paddingBottom)
        holder.text.setOnClickListener {
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) onRowClick(it.context, at)
        }
    }

    private fun onRowClick(context: android.content.Context, position: Int) {
        val item = sidebarItems[position]
        val children = item.nextList.orEmpty()
        when {
            children.isEmpty() -> item.open(context)
            item.expend -> {
                val removed = collapse(position)
                notifyItemChanged(position)
                notifyItemRangeRemoved(position + 1, removed)
                expandedPositions.remove(position)
            }
            else -> {
                onExpand(position, getItemViewType(position), children)
                notifyItemChanged(position)
                notifyItemRangeInserted(position + 1, children.size)
                expandedPositions.add(position)
            }
        }
    }

    /** Takes the row's shown children (and theirs) out of the list; how many rows went. */
    private fun collapse(position: Int): Int {
        val rows = sidebarItems as MutableList<SidebarItem>
        val item = rows[position]
        item.expend = false
        var removed = 0
        repeat(item.nextList.orEmpty().size) {
            if (rows[position + 1].expend) removed += collapse(position + 1)
            rows.removeAt(position + 1)
            removed++
        }
        return removed
    }

    companion object {
        /** The expanded group of the multi-layer menu (-1: none). */
        @JvmStatic
        var expandedPrimaryId: Int = -1
    }
}
