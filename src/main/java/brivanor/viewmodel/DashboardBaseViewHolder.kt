package brivanor.viewmodel

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.torlanix.R
import viewdata.ListItem

/**
 * A member zone block of shortcut entries under a header: a subclass turns its row into entries
 * ([buildItems]) and puts a view for each into [Binding.container] ([renderItems], with [createItem]).
 */
abstract class DashboardBaseViewHolder(itemView: View) : SimpleViewHolder(itemView) {
    /** One entry of a block. */
    interface DashboardItem

    class Binding(root: View) {
        val title: TextView = root.findViewById<TextView>(R.id.member_dashboard_title)!!
        val container: LinearLayout = root.findViewById<LinearLayout>(R.id.member_dashboard_container)!!
    }

    val binding = Binding(itemView)

    abstract fun isPlaceholder(data: ListItem): Boolean

    abstract fun buildItems(data: ListItem): List<DashboardItem>

    abstract fun renderItems(items: List<DashboardItem>)

    override fun bind(data: ListItem) {
        renderItems(buildItems(data))
    }

    fun setHeader(title: String, shouldShowTitle: Boolean) {
        binding.title.text = title
        binding.title.isVisible = shouldShowTitle
    }

    /** An entry's view: its icon, its title (a string resource, else [subtitle]), a dot while [showBadge]. */
    fun createItem(
        @StringRes title: Int? = null,
        subtitle: String? = null,
        @DrawableRes icon: Int,
        showBadge: Boolean = false,
        onClick: () -> Unit,
    ): View {
        val item = LayoutInflater.from(context).inflate(R.layout.member_dashboard_item, binding.container, false)
        item.findViewById<ImageView>(R.id.member_dashboard_item_icon)!!.setImageResource(icon)
        item.findViewById<TextView>(R.id.member_dashboard_item_title)!!.text = title?.let(context::getString) ?: subtitle
        item.findViewById<View>(R.id.member_dashboard_item_badge)!!.isVisible = showBadge
        item.setOnClickListener { onClick() }
        return item
    }
}
