package com.garravio.sdk.wallet

import common.VerifyErrorType
import app.wallet.ui.WalletErrorInfo
import common.showVerifyErrorDialog

class DialogTypeHandler(private val fragment: VerifyFragment) :
    (WalletErrorInfo) -> Unit {
    override fun invoke(dialogType: WalletErrorInfo) {
        // errorType must be a VerifyErrorType; any other type makes this cast throw
        // ClassCastException.
        showVerifyErrorDialog(
            fragment.requireActivity(),
            dialogType.errorType as VerifyErrorType,
            dialogType.walletErrorCode
        )
    }
}
