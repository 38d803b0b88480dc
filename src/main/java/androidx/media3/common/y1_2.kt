/*
 * Reports accumulated flags to a listener as Player.Events, with a as the SimpleBasePlayer, and
 * also handles a WalletFragment's payment result. On the result path, the interrupt flag is read
 * first. Only without it does a transactionPopup action lead to resolving an id type and
 * processing the id in the view model.
 */
package androidx.media3.common

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.viewModelScope
import androidx.media3.common.util.ListenerSet
import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.WalletFragment
import kotlinx.coroutines.launch
import wallet.TransactionIdType
import app.wallet.ui.WalletDialogs
import wallet.WalletStrings

class y1_2(@JvmField val a: Any) : ListenerSet.IterationFinishedEvent<Player.Listener>, FragmentResultListener {
    override fun invoke(listener: Player.Listener, flags: FlagSet) {
        listener.onEvents(a as SimpleBasePlayer, Player.Events(flags))
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        val owner = a as WalletFragment
        val isInterrupt = result.getBoolean("pay.interrupt", false)
        val resultAction = result.getString("pay.action.type")
        // An interrupt wins over any action in the same bundle. A null action makes the later
        // equals check false, and that check ignores case.
        if (isInterrupt) {
            WalletDialogs.showAlertDialog(
                owner.requireActivity(), null,
                owner.getString(WalletStrings.payment_not_completed_message), null,
                WalletFragment.WalletFragmentCallback(owner), 5
            )
        } else if (resultAction.equals("transactionPopup", ignoreCase = true)) {
            var transactionIdType: TransactionIdType? = null
            val pid = result.getString("pay.id.type")
            if (pid != null) {
                // Names are matched ignoring case and the first match wins; a missing or unknown
                // name leaves the type null.
                for (idType in TransactionIdType.values()) {
                    if (idType.name.equals(pid, ignoreCase = true)) {
                        transactionIdType = idType
                        break
                    }
                }
            }
            val checkId = result.getString("pay.id")
            // Both the type and the id are required; if either is missing, nothing is processed
            // and no error is shown.
            if (transactionIdType != null && checkId != null) {
                val payOfflineViewModel: PayOfflineViewModel = owner.payOfflineViewModel
                // The work runs in the view model's scope, so clearing that view model cancels it.
                payOfflineViewModel.viewModelScope.launch {
                    payOfflineViewModel.processTransactionId(
                        transactionIdType,
                        checkId
                    )
                }
            }
        }
    }
}
