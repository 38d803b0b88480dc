/*
 * When invoked, makes the wallet view model reached through the given WalletFragment select the
 * stored-value pay type.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletFragment
import com.garravio.sdk.wallet.data.paytype.PayType

internal class PasscodeActionAction(
    private val viewModel: WalletFragment
) : () -> Unit {
    override fun invoke() {
        viewModel.walletViewModel.selectPayType(PayType.StoredValue)
    }
}
