package brivanor.viewmodel

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import viewdata.ListItem

/** A member zone row's holder; one that shows nothing of its row keeps its views as they are. */
open class SimpleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val context: Context
        get() = itemView.context

    open fun bind(data: ListItem) = Unit
}
