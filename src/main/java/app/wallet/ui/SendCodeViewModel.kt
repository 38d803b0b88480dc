package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.BaseViewModel
import kotlinx.coroutines.launch

/**
 * Sends a verification code through a page's [SendCodeService] (made by the first commit's
 * [UseCaseViewModelFactory]); a refused send is told as the service's [VerifyErrorType] for the
 * backend's error code, a send that never reached the backend as the type of no code.
 */
class SendCodeViewModel<Send : UiEvent>(val useCase: SendCodeService<Send>) : BaseViewModel() {
    val errorEvent = MutableLiveData<WalletErrorInfo<VerifyErrorType>?>()

    fun sendCode(channel: String) {
        viewModelScope.launch {
            handleResult(
                useCase.sendCode(channel),
                onApiError = { errorEvent.value = WalletErrorInfo(useCase.requestSendCode(it.info.detail.code), it.walletErrorCode) },
                onOther = { errorEvent.value = WalletErrorInfo(useCase.requestSendCode(""), it.walletErrorCode) },
                onFinal = {},
                onEvent = {},
            )
        }
    }
}
