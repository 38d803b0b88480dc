package app.wallet.ui

import com.garravio.sdk.wallet.ViewModelHolder

// Reports whether the biometric check succeeded and refreshes the stored enrolment state.
internal class BiometricResultLambda(
    private val onResult: Function1<Boolean, Unit>,
    private val walletHolder: ViewModelHolder,
    private val biometricController: BiometricController
) : Function1<BiometricStatus, Unit> {

    /**
     * Any status other than Success is reported as false.
     */
    override fun invoke(result: BiometricStatus) {
        val success = result == BiometricStatus.Success
        onResult(success)
        // Read after onResult runs, so it reflects enrolment at that point.
        walletHolder.a.value.h.value = biometricController.isEnrolled()
    }
}
