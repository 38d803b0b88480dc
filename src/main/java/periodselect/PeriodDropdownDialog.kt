/*
 * Dialog showing a titled list of periods, capped at half the screen height, that scrolls to the
 * selected item and closes on a pick or from its close button. Picking a row dismisses the dialog
 * and then hands the item to the caller's listener; the adapter and its holders carry that
 * combined callback.
 */
package periodselect

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.resource.R
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import brivanor.viewmodel.DismissClickListener
import rh.PeriodItem

class PeriodDropdownDialog(
    context: Context,
    val title: String,
    val periodList: List<PeriodItem>,
    val onPeriodSelectedListener: (PeriodItem) -> Unit,
) : Dialog(context) {

    companion object {
        /**
         * The threshold for scrolling: indexOfFirst gives -1 when nothing is selected, and index 0
         * is already on screen, so only larger indexes scroll.
         */
        private const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val rootView = LayoutInflater.from(context).inflate(R.layout.shoppingcart_dropdown_dialog, null)
        setContentView(rootView)

        findViewById<TextView>(R.id.shoppingcart_dropdown_dialog_title)!!.text = title

        // RecyclerView
        val recyclerView = findViewById<MaxHeightRecyclerView>(R.id.shoppingcart_dropdown_dialog_list)!!
        // For example, a 2400 px tall display caps the list at 1200 px.
        val maxHeightPx = (context.resources.displayMetrics.heightPixels * 0.5).toInt()
        recyclerView.setMaxHeightPx(maxHeightPx)

        recyclerView.adapter = PeriodAdapter(periodList) {
            // The dialog is dismissed first, so the caller's listener runs after the dialog starts
            // closing.
            dismiss()
            onPeriodSelectedListener(it)
        }
        recyclerView.layoutManager = LinearLayoutManager(context)
        // 滚動到已選中
        val positionSelect = periodList.indexOfFirst { it.isSelected }
        if (positionSelect > DEFAULT_VALUE) recyclerView.scrollToPosition(positionSelect)

        // 關閉 button
        val btnClose = findViewById<TextView>(R.id.shoppingcart_dropdown_dialog_close)!!
        btnClose.setOnClickListener(DismissClickListener(this, 1))
    }
}
