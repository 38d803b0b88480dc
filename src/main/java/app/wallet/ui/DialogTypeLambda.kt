/*
 * Shows a verify-error dialog on the menu fragment's activity. It passes the wrapper's info as the
 * dialog type and forwards its wallet error code.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletMenuFragment

class DialogTypeLambda(
    val fragment: WalletMenuFragment,
) : Function1<WalletErrorInfo<VerifyErrorType>, Unit> {
    override fun invoke(dialogType: WalletErrorInfo<VerifyErrorType>) {
        fragment.requireActivity().showVerifyErrorDialog(
            dialogType = dialogType.info,
            errorCode = dialogType.walletErrorCode,
        )
    }
}
