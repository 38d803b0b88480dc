/*
 * Adapts closing a WalletHost to an activity action; the activity argument is ignored and only
 * host.close() runs.
 */
package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.WalletHost

/**
 * Action that closes the given [WalletHost].
 */
internal class WalletCloseAction(private val host: WalletHost) : Function1<FragmentActivity, Unit> {
    override fun invoke(activity: FragmentActivity) {
        host.close()
    }
}
