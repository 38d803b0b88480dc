package app.wallet.ui

import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.ErrorType
import com.garravio.sdk.wallet.StoredValueViewModel
import java.util.UUID
import kotlinx.coroutines.launch

suspend fun StoredValueViewModel.paymentMethodPayCodeCoroutine(id: String, method: String) {
    // errorId goes out with this request and is regenerated after any error or success response,
    // so the next request carries a fresh id.
    // WalletRepo's call already answers through CoroutineHelper
    val response = repo.requestPaymentMethodPayCode(accessToken, errorId, user.userId, id, method)
    handleResult(
        response,
        onApiError = { errorData ->
            errorId = UUID.randomUUID().toString()
            val state = (uiState.value ?: defaultUiState)!!
            uiState.value = state.copy(payCode = state.payCode?.copy("", null, null))
            val code = errorData.info.detail.code
            val type = PayCodeError.values().firstOrNull { x -> x.name.equals(code, true) }
            when (type) {
                // Error codes match enum names ignoring case. Any unknown code, or one without a
                // case below, is reported as SystemFatalError.
                PayCodeError.GrantIncorrect -> {
                    pendingPayCode = null
                    resetRequired.value = true
                }
                PayCodeError.AccountWrong -> errorInfo.value = WalletErrorInfo(ErrorType.MethodError, errorData.walletErrorCode)
                else -> errorInfo.value = WalletErrorInfo(ErrorType.SystemFatalError, errorData.walletErrorCode)
            }
        },
        onOther = {
            val state = (uiState.value ?: defaultUiState)!!
            uiState.value = state.copy(payCode = state.payCode?.copy("", null, null))
        },
        onFinal = {
            loading.value = false
        },
        onEvent = {
            errorId = UUID.randomUUID().toString()
            it.payCode?.let { payCode ->
                loading.value = true
                // The spinner stays visible while the status of the returned pay code is fetched.
                viewModelScope.launch {
                    fetchPayCodeStatus(payCode)
                }
            }
            it.intervalSeconds?.let { intervalSeconds ->
                val duration = intervalSeconds.toInt() * 1000L
                // Clear the old timer before replacing it so only one runs. For example, an
                // interval of 30 seconds gives 30000 ms.
                resetTimer()
                timer = PollingTimer(duration, this)
                timer?.start()
            }
            if (pollingJob?.isActive != true) {
                // An existing job is started instead of replaced. A new one is launched when none
                // exists or the existing one has finished.
                if (pollingJob?.start() != true) {
                    pollingJob = viewModelScope.launch {
                        StoredValuePollingCoroutine(this@paymentMethodPayCodeCoroutine).poll()
                    }
                }
            }
        }
    )
}
