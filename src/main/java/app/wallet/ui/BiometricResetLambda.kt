package app.wallet.ui

import java.security.KeyStore

// Clears the stored biometric data and removes the key, then reports that biometrics were reset.
class BiometricResetLambda(
    private val biometricController: BiometricController,
    private val onResult: Function1<BiometricStatus, Unit>
) : Function1<Exception, Unit> {

    /**
     * The exception is ignored, so every error leads to the same full reset.
     */
    override fun invoke(error: Exception) {
        biometricController.store.clear()
        val keyStore = KeyStore.getInstance("AndroidKeyStore")
        // The AndroidKeyStore must be loaded before entries can be deleted.
        keyStore.load(null)
        keyStore.deleteEntry("91payment")
        onResult(BiometricStatus.ResetBiometrics)
    }
}
