/*
 * Shows a dialog for the barcode the home-screen widget asked for. It is built through
 * actionDialog, so dismissing it calls cancelAction and the next startup action runs.
 */
package main

import androidx.lifecycle.Observer
import com.torlanix.ActionController.ActionType
import com.torlanix.MainActivity
import com.torlanix.R
import com.torlanix.utils.WidgetAction

/** Opens what the home-screen widget asked for: the member barcode or the pay code. */
class BarcodeEventObserver(private val activity: MainActivity) : Observer<ActionType> {
    override fun onChanged(value: ActionType) {
        // The emitted value is ignored: only widgetAction picks the title, and anything but
        // PayBarcode gets the member-barcode one.
        val title =
            when (activity.actionController.widgetAction) {
                WidgetAction.PayBarcode -> R.string.widget_pay_barcode
                else -> R.string.widget_member_barcode
            }
        activity
            .actionDialog()
            .setTitle(title)
            .setMessage(activity.getString(R.string.widget_barcode_shop, activity.getString(R.string.app_name)))
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
