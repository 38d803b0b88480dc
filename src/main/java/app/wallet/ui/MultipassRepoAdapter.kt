/*
 * Adapts the repo to SendCodeService for a multipass token. sendCode requests a LoginIntent
 * through CoroutineHelper.safeApiCall, and requestSendCode maps error codes to verify error types.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CoroutineHelper
import com.garravio.sdk.wallet.LoginIntent

class MultipassRepoAdapter(
    private val repo: WalletRepo,
    private val multipassToken: String
) : SendCodeService<LoginIntent> {

    override suspend fun sendCode(code: String) =
        CoroutineHelper.safeApiCall<LoginIntent>(LoginIntentContinuation(repo, multipassToken))

    /**
     * Only the two restriction codes keep a specific type. Every other code, including unknown
     * ones, becomes SystemError.
     */
    override fun requestSendCode(code: String) = when (MultipassErrorCode.from(code)) {
        MultipassErrorCode.VerifiedCodeRestricted -> VerifyErrorType.Restricted
        MultipassErrorCode.VerifiedCodeTempRestricted -> VerifyErrorType.TempRestricted
        else -> VerifyErrorType.SystemError
    }
}
