/*
 * Verifies a code through the use case while showing loading, then passes the result to
 * handleResult, which updates the error event, the code state's message type or the verify result.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.handleResult

internal suspend fun verifyVerificationCode(
        viewModel: VerificationViewModel<UiEvent, UiEvent>,
        verificationCode: String,
        transactionId: String?
    ) {
        // Set before the suspending verify call so the UI shows progress during it; each lambda
        // below turns it off again.
        viewModel.loading.value = true

        val payCodeResult = viewModel.useCase.verify(
            verificationCode,
            transactionId
        )

        handleResult(
            viewModel,
            payCodeResult,
            { errorData ->
                val verifyError = viewModel.useCase.getVerifyState(errorData.info.detail.code)
                // Null when the mapped state has no dialog type, which clears any earlier error
                // dialog.
                viewModel.errorEvent.value = verifyError.errorDialogType?.let { WalletErrorInfo(it, errorData.walletErrorCode) }
                val payCodeUiState = (viewModel.verifyCodeStateLive.value
                    ?: viewModel.verifyCodeState)!!

                viewModel.verifyCodeStateLive.value = payCodeUiState.copy(
                    errorCodeMessageType = verifyError.errorMessageType
                )

                viewModel.loading.value = false
            },
            {
                viewModel.errorEvent.value = WalletErrorInfo(VerifyErrorType.SystemError, it.walletErrorCode)

                viewModel.loading.value = false
            },
            { viewModel.loading.value = false },
            null,
            {
                viewModel.verifyResult.value = it
                viewModel.loading.value = false
            }
        )
    }
