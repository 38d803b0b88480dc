/*
 * Holds the passcode entry flags and click callbacks; both flags default to false.
 */
package app.wallet.ui

data class PasscodeEntryState(
    val hasForgetEntry: Boolean = false,
    val onForgetClick: () -> Unit = NoOpCallbackLambda,
    val hasBiometricsEntry: Boolean = false,
    val onBiometricsClick: () -> Unit = DefaultBiometricsClick.instance
)
