/*
 * Handles the result of biometric encryption enrollment. On success it replaces the current back
 * stack entry with the encryption screen. Any other result shows a failure dialog with no title.
 * Both paths go through the hosting fragment's activity.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.EncryptionFragment
import com.garravio.sdk.wallet.OfflineRefreshFragment
import com.torlanix.R

class BiometricEnrollResultHandler(
    val fragment: OfflineRefreshFragment,
) : (EncryptionResult) -> Unit {
    override fun invoke(result: EncryptionResult) {
        // Only the Success value navigates; every other result takes the failure branch.
        if (result == EncryptionResult.Success) {
            fragment.requireActivity().showFragmentWithDefaults(
                fragment = EncryptionFragment(),
                transitionType = NavigationStrategy.PopStackAndAdd,
            )
        } else {
            fragment.requireActivity().showMessageDialog(
                title = null,
                message = fragment.getString(R.string.biometrics_encrypt_fail),
                onClick = EncryptFailDialogAction,
            )
        }
    }
}
