package app.wallet.ui

import com.squareup.moshi.Json
import retrofit2.Response

// The passcode and SMS verification pieces' answers and error codes (written here: the first commit
// names them, no file of it holds them).

/** A wallet backend answer as the passcode pieces type it: the body, and the backend's error code as text. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias ServiceResponse<T, E> = Response<T>

/** The answer of a passcode call; a verified forgotten-passcode code names the reset it allows. */
data class SdkStorage(
    @Json(name = "passcodeResetIntentId") val passcodeResetIntentId: String? = null,
) : UiEvent()

typealias NoContentEmpty = SdkStorage

typealias VerifyPasscodeResponse = SdkStorage

typealias SendCodePacket = com.garravio.sdk.wallet.PayCodeResult<SdkStorage>

/** The view model the verification routines are written for. */
typealias VerifyViewModel = VerificationViewModel<UiEvent, UiEvent>

/** How a wrong verification code is told under the code field. */
enum class ErrorMessageType { Invalid, Incorrect }

typealias VerifyMessageType = ErrorMessageType

typealias VerifyErrorMessageType = ErrorMessageType

typealias ErrorCodeMessageType = ErrorMessageType

/** The error of a resend, and whether sending codes is now closed to the member. */
data class LorlaVexConfig(val type: VerifyErrorType, val restricted: Boolean)

enum class VerificationChannel(val value: String) { SMS("SMS") }

private inline fun <reified E : Enum<E>> codeOf(code: String, fallback: E): E =
    enumValues<E>().find { it.name.equals(code, ignoreCase = true) } ?: fallback

enum class VerifyResponseCode {
    VerifiedCodeRestricted, VerifiedCodeTempRestricted, UserStatusIncorrect, SystemError;

    companion object {
        fun from(code: String) = codeOf(code, SystemError)
    }
}

enum class VerifyStateCode {
    UserStatusIncorrect, ChannelIncorrect, ChannelInvalid, TypeIncorrect, VerifiedCodeInvalid, VerifiedCodeIncorrect, SystemError;

    companion object {
        fun from(code: String) = codeOf(code, SystemError)
    }
}

enum class ResendErrorCode {
    VerifiedCodeRestricted, VerifiedCodeTempRestricted, SystemError;

    companion object {
        fun fromCode(code: String) = codeOf(code, SystemError)
    }
}

enum class VerifyCodeError { ConsecutiveLoginAttemptFail, VerifiedCodeIncorrect, VerifiedCodeInvalid, SystemError }

enum class MultipassErrorCode {
    VerifiedCodeRestricted, VerifiedCodeTempRestricted, SystemError;

    companion object {
        fun from(code: String) = codeOf(code, SystemError)
    }
}

enum class SendCodeErrorCode {
    ChannelIncorrect, ChannelInvalid, TypeIncorrect, UserStatusIncorrect, VerifiedCodeTempRestricted, VerifiedCodeRestricted, SystemError
}

enum class SystemErrorKind { SystemError }
