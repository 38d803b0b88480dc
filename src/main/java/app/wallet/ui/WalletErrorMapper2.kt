/*
 * Implements VerifyService for login verification. Resend and verify call the repository inside
 * CoroutineHelper.safeApiCall, using the multipass token and login intent id fixed at
 * construction. The two mapping methods turn server error codes into error types for the UI.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CoroutineHelper
import com.garravio.sdk.wallet.LoginIntent
import com.garravio.sdk.wallet.LoginVerified

class WalletErrorMapper2(
    private val repo: WalletRepo,
    private val multipassToken: String,
    private val loginIntentId: String
): VerifyService<LoginIntent, LoginVerified> {
    override fun getResendState(errorCode: String): LorlaVexConfig {
        val rec = ResendErrorCode.fromCode(errorCode)
        val et = when(rec){
            ResendErrorCode.VerifiedCodeRestricted -> VerifyErrorType.Restricted
            ResendErrorCode.VerifiedCodeTempRestricted -> VerifyErrorType.TempRestricted
            else -> VerifyErrorType.SystemError
        }
        // The flag is true only for VerifiedCodeRestricted, so a temporary restriction or any
        // other code gives false.
        return LorlaVexConfig(et, rec == ResendErrorCode.VerifiedCodeRestricted)
    }

    override suspend fun resend(key: String) = CoroutineHelper.safeApiCall {
        repo.resendVerification(multipassToken)
    }

    override suspend fun verify(code: String, verificationMethod: String) =
        CoroutineHelper.safeApiCall {
            repo.verifyLoginCode(code, loginIntentId)
        }

    override fun getVerifyState(errorCode: String): VerifyErrorData {
        // Codes match enum names ignoring case, so verifiedcodeincorrect maps to
        // VerifiedCodeIncorrect. Unmatched codes fall back to SystemError.
        val vec = VerifyCodeError.values().firstOrNull { it.name.equals(errorCode, ignoreCase = true) }
            ?: VerifyCodeError.SystemError
        // Incorrect or invalid codes get a null error type plus a message type, while every other
        // code gets a null message type.
        val et = when(vec){
            VerifyCodeError.ConsecutiveLoginAttemptFail -> VerifyErrorType.UserVerifyFail
            VerifyCodeError.VerifiedCodeIncorrect, VerifyCodeError.VerifiedCodeInvalid -> null
            else -> VerifyErrorType.SystemFatalError
        }
        val emt = when(vec){
            VerifyCodeError.VerifiedCodeIncorrect -> VerifyErrorMessageType.Incorrect
            VerifyCodeError.VerifiedCodeInvalid -> VerifyErrorMessageType.Invalid
            else -> null
        }
        return VerifyErrorData(et, emt)
    }
}
