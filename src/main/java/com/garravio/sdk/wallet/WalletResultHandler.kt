/*
 * Reacts to a stored-value result on StoredValueFragment. A null result is ignored. A success
 * posts a fragment result, then either shows a toast and goes back or shows a success sheet. A
 * failure shows a system error dialog.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.widget.Toast
import app.wallet.ui.DialogLauncher
import app.wallet.ui.SuccessListener

class WalletResultHandler(private val fragment: StoredValueFragment) : (StoredValueResult?) -> Unit {
    override fun invoke(walletResult: StoredValueResult?) {
        val result = walletResult ?: return

        when (result) {
            is StoredValueResult.Success -> {
                // 1. Set the fragment result
                val bundle = Bundle().apply { putBoolean("stored.value.is.success", true) }
                // The result is set before either branch runs, so listeners on
                // "stored.value.request" learn of the success whichever path follows.
                fragment.requireActivity().supportFragmentManager.setFragmentResult("stored.value.request", bundle)

                // Null arguments or a missing flag count as not online.
                val isOnline = fragment.arguments?.getBoolean("stored.value.is.online.page") == true

                if (isOnline) {
                    // 2. Handle Online Success
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.getString(R.string.stored_value_success),
                        Toast.LENGTH_SHORT
                    ).show()

                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                } else {
                    // 3. Not on the online page: show the success sheet
                    val sheet = WalletSuccessSheet().apply {
                        this.tradeId = result.tradeId
                        this.tradeNumber = result.tradeNumber
                        // Empty earn types are not copied, so the sheet keeps whatever values it
                        // already holds for them.
                        if (result.campaignEarnType.isNotEmpty()) campaignEarnType = result.campaignEarnType
                        if (result.earnType.isNotEmpty()) this.earnType = result.earnType
                        this.netBalance = result.netBalance
                        this.listener = SuccessListener(fragment)
                    }
                    DialogLauncher.show(sheet, fragment.requireActivity().supportFragmentManager, "wallet.success")
                }
            }

            is StoredValueResult.Failure -> {
                // 4. Handle Failure
                val errorMsg = fragment.getString(R.string.error_dialog_system_description)
                // Every failure shows the same generic system message; the failure's contents are
                // not read.
                fragment.showErrorDialog(errorMsg)
            }

            else -> Unit
        }
    }
}
