/*
 * Row click listener that forwards its bound item to the holder's selection callback.
 */
package periodselect

import android.view.View
import rh.PeriodItem

class PeriodItemClickListener(
    private val holder: PeriodViewHolder,
    private val data: PeriodItem,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onPeriodSelectedListener(data)
    }
}
