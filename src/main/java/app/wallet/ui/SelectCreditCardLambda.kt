/*
 * Click handler that switches the wallet view model's selected pay type to credit card.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletFragment
import com.garravio.sdk.wallet.data.paytype.PayType

class SelectCreditCardLambda(
    val owner: WalletFragment,
) : () -> Unit {
    override fun invoke() {
        this.owner.viewModel.selectPayType(PayType.CreditCard)
    }
}
