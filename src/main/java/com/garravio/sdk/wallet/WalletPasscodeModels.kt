package com.garravio.sdk.wallet

import app.wallet.ui.ApiError
import app.wallet.ui.UiEvent
import app.wallet.ui.WalletErrorInfo
import com.squareup.moshi.Json
import java.io.IOException
import retrofit2.Response

// The wallet backend's passcode, verification and sign-in request bodies and answers
// (walletcore.WalletApi), as app.wallet.ui's passcode and verification pieces build them.

data class PasscodeCheckRequest(
    @Json(name = "passcode") val passcode: String,
    @Json(name = "isConfirmation") val isConfirmation: Boolean,
)

/** A new passcode; [isConfirmation] marks the second entry that confirms it. */
data class WalletPasscodes(
    @Json(name = "passcode") val passcode: String,
    @Json(name = "isConfirmation") val isConfirmation: Boolean,
)

data class NewPasscodeBody(@Json(name = "passcode") val passcode: String)

data class OldPasscodeBody(@Json(name = "passcode") val passcode: String)

data class UpdatePasscodeRequest(
    @Json(name = "passcode") val passcode: String,
    @Json(name = "isConfirmation") val isConfirmation: Boolean,
    @Json(name = "newPasscode") val newPasscode: NewPasscodeBody,
)

/** The member's passcode, where the wallet asks for one (a delete sends only the passcode). */
data class PasscodeRequest(
    @Json(name = "passcode") val passcode: String,
    @Json(name = "isConfirmation") val isConfirmation: Boolean = false,
    @Json(name = "oldPasscode") val oldPasscode: OldPasscodeBody? = null,
)

data class VerifyForgetCodeRequest(
    @Json(name = "verificationCode") val verificationCode: String,
    @Json(name = "verificationMethod") val verificationMethod: String,
)

data class ForgetVerificationRequest(@Json(name = "verificationMethod") val verificationMethod: String)

data class MultipassLoginRequest(
    @Json(name = "multipassToken") val multipassToken: String,
    @Json(name = "pin") val pin: Boolean,
)

data class LoginRequest(@Json(name = "multipassToken") val multipassToken: String)

data class VerifyLoginCodeBody(@Json(name = "verificationCode") val verificationCode: String)

/** A sign-in that waits for the code the backend sent by SMS; [resendAfter] is in seconds. */
data class LoginIntent(
    @Json(name = "loginIntentId") val loginIntentId: String,
    @Json(name = "resendAfter") val resendAfter: Int = 60,
) : UiEvent()

/** The session a verified sign-in code gives. */
data class LoginVerified(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "userId") val userId: String,
) : UiEvent()

/** Where a passcode page hands on after the passcode is in ("passcode.destination"). */
enum class DestinationWithCode {
    PayOffline,
    StoredValueRefresh,
}

/**
 * [BaseViewModel.handleResult] as app.wallet.ui's routines call it: the view model first, and a
 * handler of its own for a call that never reached the backend.
 */
suspend fun <T> handleResult(
    viewModel: BaseViewModel,
    result: PayCodeResult<T>,
    onApiError: suspend (WalletErrorInfo<ApiError>) -> Unit,
    onOther: suspend (WalletErrorInfo<*>) -> Unit,
    onComplete: suspend () -> Unit,
    onNetworkError: (suspend (WalletErrorInfo<*>) -> Unit)? = null,
    onSuccess: suspend (T) -> Unit,
) = viewModel.handleResult(
    result,
    onApiError,
    { if (onNetworkError != null && it.info is IOException) onNetworkError(it) else onOther(it) },
    onComplete,
    onSuccess,
)

/** [CoroutineHelper.safeApiCall] under the name app.wallet.ui's services call it. */
suspend fun <T> coroutineHelper(block: suspend () -> Response<T>): PayCodeResult<T> = CoroutineHelper.safeApiCall(block)
