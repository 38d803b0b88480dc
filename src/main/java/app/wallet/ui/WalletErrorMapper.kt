/*
 * Implements the send-code service for one user. Sending wraps resendForgetVerificationCoroutine
 * in coroutineHelper, passing the stored repo, token and user id. Server error strings are mapped
 * onto verification error types for the screen to act on.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.User2
import com.garravio.sdk.wallet.coroutineHelper

class WalletErrorMapper(
    val repo: WalletRepo,
    val accessToken: String,
    val user: User2,
) : SendCodeService<SdkStorage> {
    override suspend fun sendCode(verificationChannel: String): SendCodePacket {
        return coroutineHelper {
            resendForgetVerificationCoroutine(repo, accessToken, user.userId, verificationChannel)
        }
    }

    override fun requestSendCode(errorCodeString: String): VerifyErrorType? {
        // Enum names are matched ignoring case, and any unmatched string becomes SystemError. For
        // example, "channelinvalid" maps to SystemFatalError, and an unknown code ends in
        // SystemError through the else branch.
        val errorCode = SendCodeErrorCode.values().find { it.name.equals(errorCodeString, ignoreCase = true) }
            ?: SendCodeErrorCode.SystemError
        return when (errorCode) {
            SendCodeErrorCode.ChannelIncorrect,
            SendCodeErrorCode.ChannelInvalid,
            SendCodeErrorCode.TypeIncorrect,
            -> VerifyErrorType.SystemFatalError

            SendCodeErrorCode.UserStatusIncorrect -> VerifyErrorType.UserStatusIncorrect
            SendCodeErrorCode.VerifiedCodeTempRestricted -> VerifyErrorType.TempRestricted
            SendCodeErrorCode.VerifiedCodeRestricted -> VerifyErrorType.Restricted
            else -> VerifyErrorType.SystemError
        }
    }
}
