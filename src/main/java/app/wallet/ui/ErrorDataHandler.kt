/*
 * Handles an error payload. It maps the payload's error code, stores the result as the view
 * model's error dialog, clears loading, then calls onDone.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.MappedError

class ErrorDataHandler(
    val viewModel: ErrorStateViewModel,
    val mapper: (String) -> MappedError?,
    val onDone: () -> Unit,
): Function1<WalletErrorInfo<ErrorDetail>, Unit> {
    override fun invoke(errorData: WalletErrorInfo<ErrorDetail>) {
        val errorCode = (errorData.info).error.code
        // The original wallet error code is kept on the new wrapper. If the mapper returns null,
        // the dialog state becomes null.
        val isError = mapper(errorCode)?.let { WalletErrorInfo(it, errorData.walletErrorCode) }
        viewModel.errorDialog.value = isError
        viewModel.isLoading.value = false
        onDone()
    }
}
