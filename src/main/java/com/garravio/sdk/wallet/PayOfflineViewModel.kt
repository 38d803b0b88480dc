package com.garravio.sdk.wallet

import android.os.CountDownTimer
import androidx.compose.ui.graphics.asImageBitmap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.ui.BarcodeType
import app.wallet.ui.CodeExpiryTimer
import app.wallet.ui.QrCodeGenerator
import app.wallet.ui.WalletErrorInfo
import com.garravio.sdk.wallet.data.paytype.PayType
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import walletcore.WalletRepo

/**
 * Pay in store: asks the backend which pay type to offer first ([RecommendationsFetcher]), then
 * shows a pay code of the member's pay method of that type while it lasts ([CodeExpiryTimer]),
 * asking its state every 3 s until the store's scan is paid.
 */
class PayOfflineViewModel(
    val repository: WalletRepo,
    val accessToken: String,
    val user: User,
) : BaseViewModel() {
    val loading = MutableLiveData(false)
    val error = MutableLiveData<WalletErrorInfo<ErrorCode>?>()
    /** The pay type the page offers; null until the backend has recommended one. */
    val payType = MutableLiveData<PayType?>()

    val payCodeStateData = MutableLiveData<PayCodeState?>()
    val payCodeState: LiveData<PayCodeState?> = payCodeStateData
    val defaultPayCodeState: PayCodeState? get() = payType.value?.let { PayCodeState(it) }
    var codeTimer: CountDownTimer? = null
    val errorEvent = MutableLiveData<WalletErrorInfo<ErrorCode>?>()
    /** True once the store's scan of the shown pay code was paid. */
    val paid = MutableLiveData(false)
    private var polling: Job? = null

    fun loadRecommendation() {
        loading.value = true
        viewModelScope.launch { RecommendationsFetcher(this@PayOfflineViewModel).fetch() }
    }

    fun handlePayType(payType: PayType) {
        this.payType.value = payType
        requestPayCode()
    }

    /** The member picked [payType] (the first commit's pay-type picks call it so). */
    fun selectPayType(payType: PayType) = handlePayType(payType)

    /** A new pay code of the member's pay method of the shown type (its default one first). */
    fun requestPayCode() {
        val type = payType.value ?: return
        codeTimer?.cancel()
        codeTimer = null
        polling?.cancel()
        payCodeStateData.value = PayCodeState(type)
        loading.value = true
        polling = viewModelScope.launch {
            val methods = repository.fetchPayMethods(accessToken, user.userId, "payment", null)
            val method = (methods as? PayCodeResult.Success)?.value?.payMethods
                ?.filter { it.payTypeCode == type.code && it.isEnabled }
                ?.let { list -> list.firstOrNull { it.isDefault } ?: list.firstOrNull() }
            val answer = method?.let {
                repository.requestPaymentMethodPayCode(accessToken, UUID.randomUUID().toString(), user.userId, it.id, BarcodeType.QRCode.name)
            }
            loading.value = false
            val code = (answer as? PayCodeResult.Success)?.value
            if (code?.payCode == null) {
                // no pay method of this type, or the backend gave no code: the empty code
                payCodeStateData.value = PayCodeState(type, carrierCode = "")
                if (answer is PayCodeResult.Error) error.value = WalletErrorInfo(ErrorCode.SystemTempError, answer.error.walletErrorCode)
                return@launch
            }
            val barcode = QrCodeGenerator.generateQrCode(code.payCode, BarcodeType.QRCode)
            payCodeStateData.value = PayCodeState(type, code.payCode, barcode?.asImageBitmap())
            codeTimer = CodeExpiryTimer((code.intervalSeconds?.toLongOrNull() ?: 0L) * 1000L, this@PayOfflineViewModel).also { it.start() }
            pollStatus(code.payCode)
        }
    }

    private suspend fun pollStatus(payCode: String) {
        while (true) {
            delay(POLLING_MILLIS)
            val status = (repository.payCodeStatus(accessToken, user.userId, payCode) as? PayCodeResult.Success)?.value?.status
            if (status == "Success") {
                codeTimer?.cancel()
                codeTimer = null
                paid.value = true
                return
            }
            // Pending: not scanned yet; Fail: a newer code ended it unpaid
            if (status != null && status != "Pending") return
        }
    }

    /** The shown code ran out unpaid: its state stops being asked, and a new code is requested. */
    fun onCodeExpired() {
        polling?.cancel()
        requestPayCode()
    }

    override fun onCleared() {
        codeTimer?.cancel()
        super.onCleared()
    }

    private companion object {
        const val POLLING_MILLIS = 3_000L
    }
}
