/*
 * Shows a verify-error dialog on the fragment's activity from a WalletErrorInfo and its error
 * code.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.VerifyErrorType
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.showVerifyErrorDialog

class DialogTypeHandler(private val fragment: VerifyDialogFragment) :
    (WalletErrorInfo<*>) -> Unit {
    override fun invoke(dialogType: WalletErrorInfo<*>) {
        // info must be a VerifyErrorType, because any other type makes the cast throw.
        fragment.requireActivity().showVerifyErrorDialog(
            dialogType.info as VerifyErrorType,
            dialogType.walletErrorCode
        )
    }
}
