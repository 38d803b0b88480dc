/*
 * Shows a paid stored-value trade as an alert dialog: the caller sets the fields before showing
 * it, and onCreateDialog turns them into message lines and a close button that runs listener.
 */
package com.garravio.sdk.wallet

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.torlanix.R

/** The sheet of a paid stored-value trade: its number, what it earned and the balance left. */
class WalletSuccessSheet : DialogFragment() {
    var tradeId: String? = null
    var tradeNumber: String? = null
    var campaignEarnType: String? = null
    var earnType: String? = null
    var netBalance: Int = 0
    /**
     * Runs when the close button is pressed; when null, the button only closes the sheet.
     */
    var listener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // listOfNotNull drops each earn-type line whose value is null, so a trade with only
        // earnType shows three lines: number, earn type and balance.
        val lines = listOfNotNull(
            getString(R.string.stored_value_trade_number, tradeNumber.orEmpty()),
            earnType?.let { getString(R.string.stored_value_earn_type, it) },
            campaignEarnType?.let { getString(R.string.stored_value_earn_type, it) },
            getString(R.string.stored_value_balance, netBalance),
        )
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.stored_value_success))
            .setMessage(lines.joinToString("\n"))
            .setPositiveButton(getString(R.string.dialog_close)) { _, _ -> listener?.invoke() }
            .create()
    }
}
