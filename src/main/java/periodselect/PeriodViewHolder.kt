/*
 * Row holder whose root view must be a TextView; bind shows the name and attaches a click listener
 * for that item.
 */
package periodselect

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import rh.PeriodItem

class PeriodViewHolder(
    view: View,
    val onPeriodSelectedListener: (PeriodItem) -> Unit,
) : RecyclerView.ViewHolder(view) {
    val textView: TextView = itemView as TextView

    fun bind(data: PeriodItem) {
        textView.text = data.name
        // Each bind replaces the listener, so a recycled row reports its current item.
        itemView.setOnClickListener(PeriodItemClickListener(this, data))
    }
}
