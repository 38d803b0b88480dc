/*
 * Defers a passcode check until invoked, then asks the wallet API with the user, session token and
 * a request holding the passcode.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.PasscodeCheckRequest

class CheckPasscodeContinuation(
    private val repo: WalletRepo,
    private val userId: String,
    private val sessionToken: String,
    private val passcode: String
) : suspend () -> ServiceResponse<SdkStorage, String> {
    /**
     * The request always carries false alongside the passcode, and each invoke makes a fresh API
     * call.
     */
    override suspend fun invoke(): ServiceResponse<SdkStorage, String> =
        repo.apiProvider.api()
            .checkPasscode(userId, sessionToken, PasscodeCheckRequest(passcode, false))
}
