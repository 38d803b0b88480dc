package app.wallet.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.garravio.sdk.wallet.WalletViewModel

/** "Continue to pay" for an offline payment: the pay-code page the wallet was opened for. */
internal class PayOfflineAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        ViewModelProvider(fragment.requireActivity())[WalletViewModel::class.java].navigation.value =
            "com.garravio.sdk.wallet.OfflineRefreshFragment"
    }
}
