/*
 * RecyclerView adapter for periods: each item's isSelected flag picks the selected or unselected
 * row layout. Every holder gets the same selection callback, which it calls when its row is
 * clicked.
 */
package periodselect

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resource.R
import rh.PeriodItem

class PeriodAdapter(
    val periodList: List<PeriodItem>,
    val onPeriodSelectedListener: (PeriodItem) -> Unit,
) : RecyclerView.Adapter<PeriodViewHolder>() {

    /**
     * View type codes: getItemViewType returns one, and onCreateViewHolder maps it back to a
     * layout.
     */
    private val TYPE_UNCHECKED = 0
    private val TYPE_CHECKED = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeriodViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = when (viewType) {
            TYPE_CHECKED -> inflater.inflate(R.layout.shoppingcart_dropdown_dialog_list_item, parent, false)
            TYPE_UNCHECKED -> inflater.inflate(R.layout.shoppingcart_dropdown_dialog_list_item_unselected, parent, false)
            else -> inflater.inflate(R.layout.shoppingcart_dropdown_dialog_list_item_unselected, parent, false)
        }
        return PeriodViewHolder(view, onPeriodSelectedListener)
    }

    override fun onBindViewHolder(holder: PeriodViewHolder, position: Int) {
        val data = periodList[position]
        holder.bind(data)
    }

    override fun getItemCount(): Int {
        return periodList.size
    }

    override fun getItemViewType(position: Int): Int {
        // RecyclerView reuses a holder only for rows of the same view type, so a row's layout
        // always matches its flag.
        return if (periodList[position].isSelected) TYPE_CHECKED else TYPE_UNCHECKED
    }
}
