/*
 * Handles a passcode prompt's outcome for the stored-value screen, and only a true result acts. On
 * true it pushes the offline refresh fragment with a destination argument using the AddStack
 * strategy, then asks the stored-value view model to refresh. A false or null result leaves the
 * screen untouched.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.OfflineRefreshFragment
import com.garravio.sdk.wallet.StoredValueFragment

class PasscodeResultHandler(
    private val fragment: StoredValueFragment,
) : (Boolean?) -> Unit {
    override fun invoke(result: Boolean?) {
        // if result is false 不須做事
        // if result is true 導向 StoredValueRefresh
        if (result == true) {
            fragment.requireActivity().showFragmentWithDefaults(
                fragment = OfflineRefreshFragment(),
                args = Bundle().apply { putString("passcode.destination", "StoredValueRefresh") },
                transitionType = NavigationStrategy.AddStack,
            )
            fragment.viewModel.refreshStoredValue()
        }
    }
}
