package app.wallet.ui

/**
 * Holds the result of the wallet flow.
 * @param resultCode Result code of the flow
 * @param redirectUrl Url to redirect to
 * @param errorMessage Error message
 */
data class WalletResult(
    val resultCode: String,
    val redirectUrl: String,
    val errorMessage: String
) {
    companion object {
        /** Reported when the wallet is off in this app. */
        val Disable = WalletResult("Disable", "", "")
    }
}
