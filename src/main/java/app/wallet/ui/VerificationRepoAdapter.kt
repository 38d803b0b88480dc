/*
 * Adapts the repo to VerifyService. verify and resend call the API through
 * CoroutineHelper.safeApiCall with the access token and user id. getResendState and getVerifyState
 * turn server error codes into error data for the screen.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CoroutineHelper
import com.garravio.sdk.wallet.User2

internal class VerificationRepoAdapter(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User2
) : VerifyService<SdkStorage, SdkStorage> {

    /**
     * The flag is true only for VerifiedCodeRestricted. The error type comes from
     * VerifyErrorType.from on the same parsed code.
     */
    override fun getResendState(errorCode: String) =
        VerifyResponseCode.from(errorCode).let {
            LorlaVexConfig(
                VerifyErrorType.from(it),
                it == VerifyResponseCode.VerifiedCodeRestricted
            )
        }

    /**
     * Builds an error type and a message type from one parsed code. Channel or type problems give
     * SystemFatalError with no message.
     */
    override fun getVerifyState(errorCode: String) =
        VerifyStateCode.from(errorCode).let { stateCode ->
            VerifyErrorData(
                when (stateCode) {
                    VerifyStateCode.UserStatusIncorrect -> VerifyErrorType.UserStatusIncorrect
                    VerifyStateCode.ChannelIncorrect,
                    VerifyStateCode.ChannelInvalid,
                    VerifyStateCode.TypeIncorrect -> VerifyErrorType.SystemFatalError

                    // Invalid or incorrect codes give a null error type with a matching message
                    // type. For example, VerifiedCodeIncorrect gives (null, Incorrect), while an
                    // unlisted code gives (SystemError, null).
                    VerifyStateCode.VerifiedCodeInvalid,
                    VerifyStateCode.VerifiedCodeIncorrect -> null

                    else -> VerifyErrorType.SystemError
                },
                when (stateCode) {
                    VerifyStateCode.VerifiedCodeInvalid -> VerifyMessageType.Invalid
                    VerifyStateCode.VerifiedCodeIncorrect -> VerifyMessageType.Incorrect
                    else -> null
                }
            )
        }

    override suspend fun verify(verificationCode: String, verificationMethod: String) =
        CoroutineHelper.safeApiCall<VerifyPasscodeResponse>(
            VerifyForgetCodeContinuation(
                repo,
                accessToken,
                user.userId,
                verificationCode,
                verificationMethod
            )
        )

    /**
     * Passes a lambda rather than a continuation object, but the result is still wrapped by
     * safeApiCall as NoContentEmpty.
     */
    override suspend fun resend(verificationMethod: String) =
        CoroutineHelper.safeApiCall<NoContentEmpty> {
            resendForgetVerificationCoroutine(
                repo,
                accessToken,
                user.userId,
                verificationMethod
            )
        }
}
