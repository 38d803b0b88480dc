/*
 * Activity callback that pushes a new OfflineRefreshFragment with showFragment in AddStack mode,
 * passing a "passcode.destination" argument of "PayOfflineRefresh". It then asks the owning
 * WalletFragment's view model to refresh, in the same call and right after showFragment returns.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.OfflineRefreshFragment
import com.garravio.sdk.wallet.WalletFragment

class OpenPayOfflineRefreshLambda(private val owner: WalletFragment): (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        val payOfflineRefresh = OfflineRefreshFragment()
        showFragment(
            activity,
            payOfflineRefresh,
            Bundle().apply { putString("passcode.destination", "PayOfflineRefresh") },
            NavigationStackType.AddStack
        )
        owner.viewModel.onRefreshRequested()
    }
}
