/*
 * Reacts to a biometric encryption result on the wallet fragment. Success hands off to the
 * fragment, and any other result shows a failure dialog with a retry action.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.BiometricFragment

internal class BiometricResultHandler(
    private val fragment: BiometricFragment,
    private val biometricHelper: BiometricHelper,
) : (BiometricResult) -> Unit {
    override fun invoke(result: BiometricResult) {
        if (result == BiometricResult.Success) {
            fragment.onBiometricEncryptSuccess()
        } else {
            fragment.requireActivity().showMessageDialog(
                content = fragment.getString(TinValue.biometrics_encrypt_fail),
                onAction = RetryBiometricAction(fragment),
            )
        }
        // Runs after either branch, so the view model's flag reflects the helper's current setting
        // even when encryption failed.
        fragment.viewModel.value.isBiometricEnabled.value = biometricHelper.isBiometricEnabled()
    }
}
