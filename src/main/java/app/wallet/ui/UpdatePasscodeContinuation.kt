/*
 * Defers a passcode change until invoked, then sends the old passcode, a true flag and the new
 * passcode wrapped in NewPasscodeBody to the wallet API.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.NewPasscodeBody
import com.garravio.sdk.wallet.UpdatePasscodeRequest

class UpdatePasscodeContinuation(
    private val repo: WalletRepo,
    private val userId: String,
    private val sessionToken: String,
    private val oldPasscode: String,
    private val newPasscode: String
) : suspend () -> ServiceResponse<SdkStorage, String> {
    /**
     * Each invoke builds a fresh request and makes a new call.
     */
    override suspend operator fun invoke(): ServiceResponse<SdkStorage, String> =
        repo.apiProvider.api().updatePasscode(
            userId, sessionToken, UpdatePasscodeRequest(
                oldPasscode,
                true,
                NewPasscodeBody(newPasscode)
            )
        )
}
