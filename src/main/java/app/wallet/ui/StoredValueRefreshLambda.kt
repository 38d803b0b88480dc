/*
 * Pushes the offline refresh screen onto the back stack, with a passcode destination marked as
 * stored-value refresh. It then asks the stored-value view model to refresh.
 */
package app.wallet.ui

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.OfflineRefreshFragment
import com.garravio.sdk.wallet.StoredValueFragment

class StoredValueRefreshLambda(
    val fragment: StoredValueFragment,
) : (FragmentActivity) -> Unit {
    override fun invoke(activity: FragmentActivity) {
        activity.showFragmentWithDefaults(
            OfflineRefreshFragment(),
            Bundle().apply {
                putString("passcode.destination", "StoredValueRefresh")
            },
            NavigationStrategy.AddStack,
        )
        // This runs right after the navigation call returns and does not wait for any result from
        // the pushed screen.
        this.fragment.viewModel.refreshStoredValue()
    }
}
