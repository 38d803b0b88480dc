/*
 * Backs a verification-code screen. LiveData fields carry resend and verify results, errors and
 * loading, while two Compose state holders turn user actions into suspend routines launched in
 * viewModelScope. Each holder keeps an initial instance plus a LiveData copy, and callbacks read
 * the live value, fall back to the initial one, and write back a copy with one field changed. Both
 * the resend and verify actions use the SMS channel.
 */
package app.wallet.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.BaseViewModel
import com.garravio.sdk.wallet.WalletColor
import kotlinx.coroutines.launch

/**
 * 處理驗證碼業務邏輯。
 */
class VerificationViewModel<Resend : UiEvent, Verify : UiEvent>(val useCase: VerifyService<Resend, Verify>) : BaseViewModel() {
    /**
     * 重新發送結果。
     */
    val resendResult = MutableLiveData<Resend>()

    /**
     * 請將結果更新到此 UiEvent，此物件會包含驗證結果。
     */
    val verifyResult = MutableLiveData<Verify>()

    /**
     * 錯誤事件，請將錯誤資訊更新到此物件上，畫面會收到此物件的更新，並做一些處理。
     */
    val errorEvent = MutableLiveData<WalletErrorInfo<VerifyErrorType>>()

    /**
     * loading 狀態。
     */
    val loading = MutableLiveData<Boolean>()

    val sendStatus = MutableLiveData(WalletColor())

    /**
     * Must be declared before resendStateLive, whose initializer reads it. The lambdas only touch
     * resendStateLive when invoked, which is after construction.
     */
    val resendState: NoReceiveSMSSectionState = NoReceiveSMSSectionState(
        resendVerification = {
            viewModelScope.launch {
                // Requires this instance to also be a VerifyViewModel, because the cast throws
                // inside the launched coroutine otherwise.
                @Suppress("UNCHECKED_CAST") resendVerificationRoutine(this@VerificationViewModel as VerifyViewModel, VerificationChannel.SMS.value)
            }
        },
        onNoReceiveSMSClick = {
            val state = resendStateLive.value ?: resendState
            resendStateLive.value = state.copy(isNoReceiveSMSClicked = true)
        },
    )

    /**
     * [NoReceiveSMSSectionState] 支援 Jetpack Compose
     */
    val resendStateLive: MutableLiveData<NoReceiveSMSSectionState> = MutableLiveData(resendState)

    /**
     * Verify reads the code from the live state, so only text delivered through onVerifyCodeChange
     * counts. A null or empty code launches nothing.
     */
    val verifyCodeState: VerifyCodeFieldState = VerifyCodeFieldState(
        onVerifyCodeChange = { code ->
            val state = verifyCodeStateLive.value ?: verifyCodeState
            verifyCodeStateLive.value = state.copy(verifyCode = code)
        },
        verify = {
            val channel = VerificationChannel.SMS.value
            val code = verifyCodeStateLive.value?.verifyCode
            if (code.isNullOrEmpty()) {
                // do nothing.
            } else {
                viewModelScope.launch {
                    @Suppress("UNCHECKED_CAST") verifyVerificationCode(this@VerificationViewModel as VerifyViewModel, code, channel)
                }
            }
        },
    )

    /**
     * [VerifyCodeFieldState] 支援 Jetpack Compose
     */
    val verifyCodeStateLive: MutableLiveData<VerifyCodeFieldState> = MutableLiveData(verifyCodeState)

    var countdownSeconds: Int? = null

    /** The resend section's state as its countdown's tick ([ScrollOffsetLambda]) updates it. */
    fun stateHolder() = StateHolder(resendStateLive, resendState)

    companion object {
        /**
         * 將毫秒數轉換為剩餘時間，例如 02:05
         */
        @JvmStatic
        fun formatTime(countdown: Long): String {
            // For example, 125000 ms gives seconds 125, min 2, sec 5 and returns "02:05". 59000
            // returns "59", while 999 truncates to 0 seconds and returns an empty string.
            val seconds = (countdown / 1000)
            val min = seconds / 60
            val sec = seconds % 60
            return when {
                seconds == 0L -> ""
                min > 0 -> String.format("%02d:%02d", min, sec)
                else -> seconds.toString()
            }
        }
    }
}

/** A page state's live value ([uiState]) and the value it starts from ([initialUiState]). */
class StateHolder<T>(val uiState: MutableLiveData<T>, val initialUiState: T)

/** [VerificationViewModel.formatTime] of these milliseconds. */
fun Long.formatTime(): String = VerificationViewModel.formatTime(this)
