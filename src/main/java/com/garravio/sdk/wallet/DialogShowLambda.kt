/*
 * Shows the verify-error dialog for an error. The cast of info to VerifyErrorType? throws if info
 * holds another non-null type.
 */
package com.garravio.sdk.wallet

import app.wallet.ui.VerifyErrorType
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.showVerifyErrorDialog

internal class DialogShowLambda(val activity: WalletActivity) : (WalletErrorInfo<*>) -> Unit {
    override fun invoke(dialogType: WalletErrorInfo<*>) {
        activity.showVerifyErrorDialog(
            dialogType.info as VerifyErrorType?,
            dialogType.walletErrorCode
        )
    }
}
