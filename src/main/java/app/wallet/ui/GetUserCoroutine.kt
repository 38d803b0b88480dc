/*
 * Loads the member for offline payment. It marks the view model as loading and fetches the user
 * through safeApiCall with the session's access token. handleResult then routes the response to
 * success or error callbacks.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CoroutineHelper
import com.garravio.sdk.wallet.ErrorCode
import com.garravio.sdk.wallet.MemberInfo
import com.garravio.sdk.wallet.PayOfflineViewModel
import com.garravio.sdk.wallet.handleResult

suspend fun getUserCoroutine(
    viewModel: PayOfflineViewModel,
) {
    viewModel.isLoading.value = true
    // The token is read once per call, so a token refreshed later is not picked up by this
    // request.
    val accessToken = viewModel.session.accessToken
    val response = CoroutineHelper.safeApiCall(
        FetchUser(
            repository = viewModel.repository,
            userId = viewModel.userId,
            userToken = accessToken,
            null,
        ),
    )
    // Login-required and API errors both set a system fatal error dialog that keeps the response's
    // wallet error code. There is no network-error handler here. onComplete clears loading. On
    // success the user name changes only when both profile and name are non-null.
    viewModel.handleResult<MemberInfo>(
        response,
        onLoginRequired = {
            viewModel.errorDialog.value = WalletErrorInfo(
                info = ErrorCode.SystemFatalError,
                walletErrorCode = it.walletErrorCode,
            )
        },
        onApiError = {
            viewModel.errorDialog.value = WalletErrorInfo(
                info = ErrorCode.SystemFatalError,
                walletErrorCode = it.walletErrorCode,
            )
        },
        onNetworkError = null,
        onComplete = {
            viewModel.isLoading.value = false
        },
        onSuccess = { member ->
            member.profile?.name?.let { viewModel.userName.value = it }
        },
    )
}
