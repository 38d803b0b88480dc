package app.wallet.ui

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.garravio.sdk.wallet.EncryptionFragment

class BiometricSettingsLambda(
    private val settingsHost: EncryptionFragment
) : Function1<FragmentActivity, Unit> {

    /**
     * The activity argument is not read; launching goes through the host fragment.
     */
    override operator fun invoke(it: FragmentActivity) {
        // ACTION_BIOMETRIC_ENROLL and its authenticators extra exist only from API 30 (R), hence
        // the version check.
        val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Try to open directly to biometric enrollment flow
            Intent(android.provider.Settings.ACTION_BIOMETRIC_ENROLL).apply {
                // Hint the flow for strong biometrics
                putExtra(
                    android.provider.Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                    BiometricManager.Authenticators.BIOMETRIC_STRONG
                )
            }
        } else {
            // Fallback to general security settings (user can then choose biometrics)
            Intent(android.provider.Settings.ACTION_SECURITY_SETTINGS)
        }

        // Uses the host's launcher, so whatever result returns goes to EncryptionFragment.
        settingsHost.launcher.launch(intent)
    }
}
