package app.wallet.ui

import com.garravio.sdk.wallet.EncryptionFragment
import com.garravio.sdk.wallet.OfflineRefreshFragment

class BiometricEnrollResultHandler(
    val fragment: OfflineRefreshFragment,
) : (EncryptionResult) -> Unit {
    override fun invoke(result: EncryptionResult) {
        // Only Success opens the encryption screen; every other result shows the failure message
        // with no title.
        if (result == EncryptionResult.Success) {
            fragment.requireActivity().showFragmentWithDefaults(
                targetFragment = EncryptionFragment(),
                action = NavigationStrategy.PopStackAndAdd,
                fragmentKey = EncryptionFragment::class.java.name,
            )
        } else {
            // The failure dialog gets no title and confirms through EncryptFailDialogAction.
            fragment.requireActivity().showMessageDialog(
                title = null,
                message = fragment.getString(R.string.biometrics_encrypt_fail),
                onConfirm = EncryptFailDialogAction,
            )
        }
    }
}
