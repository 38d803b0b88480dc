/*
 * Runs one resend request for the verification view model: it raises the loading flag, calls the
 * use case, then passes four callbacks to handleResult, and each of them sets loading back to
 * false.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.handleResult

/** Requests a new verification and publishes the outcome to the view model. */
internal suspend fun resendVerificationRoutine(vm: VerifyViewModel, input: String) {
    vm.loading.value = true
    val send = vm.useCase.resend(input)
    handleResult(
        vm,
        send,
        { errorData ->
            val mapped = vm.useCase.getResendState(errorData.info.detail.code)
            // Falls back to vm.resendState when the live value is still null, so copy always has a
            // base state.
            val state = vm.resendStateLive.value ?: vm.resendState
            vm.errorEvent.value = WalletErrorInfo(mapped.type, errorData.walletErrorCode)
            vm.resendStateLive.value = state.copy(restricted = mapped.restricted)
            vm.loading.value = false
        },
        { errorData ->
            val state = vm.resendStateLive.value ?: vm.resendState
            vm.errorEvent.value = WalletErrorInfo(VerifyErrorType.SystemError, errorData.walletErrorCode)
            // This path clears the restriction instead of taking it from a mapped state.
            vm.resendStateLive.value = state.copy(restricted = false)
            vm.loading.value = false
        },
        { vm.loading.value = false },
        onSuccess = { data ->
            vm.resendResult.value = data
            vm.loading.value = false
        },
    )
}
