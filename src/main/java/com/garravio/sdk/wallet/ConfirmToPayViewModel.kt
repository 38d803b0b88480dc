package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import android.graphics.Color
import app.wallet.ui.ApiError
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.WalletThemeColor
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.launch
import walletcore.WalletRepo

/**
 * Confirm to pay an order: exchanges the order URL's code for the pending payment, lists the
 * member's pay methods for it (the default one chosen), pays with the chosen one and publishes
 * the outcome in [paymentResult].
 */
class ConfirmToPayViewModel(
    val repo: WalletRepo,
    val accessToken: String,
    val user: User,
) : ViewModel() {
    val pendingPayment = MutableLiveData<PendingPayment?>()
    val transactionMethods = MutableLiveData<List<PayMethod>>()
    val paymentMethod = MutableLiveData<PayMethod?>()
    val paymentResult = MutableLiveData<PaymentResult?>()
    val isLoading = MutableLiveData(false)
    val loading get() = isLoading
    val passcodeRequired = MutableLiveData(false)
    val webUrl = MutableLiveData<String?>()
    /** The last failed call, as the error the page explains. */
    val errorInfo = MutableLiveData<WalletErrorInfo<ConversationState>?>()
    val themeColor = MutableLiveData(WalletThemeColor())
    /** The layer over the page while a payment is on its way. */
    val progressLayerVisible = MutableLiveData(false)
    var transactionId: String? = null
        private set

    fun exchangeToken(code: String) {
        viewModelScope.launch {
            isLoading.value = true
            when (val r = repo.exchangeToken(accessToken, code)) {
                is PayCodeResult.Success -> {
                    pendingPayment.value = r.value
                    loadPayMethods(r.value)
                }
                is PayCodeResult.Error -> errorInfo.value = errorOf(r.error)
            }
            isLoading.value = false
        }
    }

    private suspend fun loadPayMethods(payment: PendingPayment) {
        when (val r = repo.fetchPayMethods(accessToken, user.userId, "transaction", payment.amount.toString())) {
            is PayCodeResult.Success -> {
                val methods = r.value.payMethods.filter { PayType.fromCode(it.payTypeCode) != null }
                transactionMethods.value = methods
                paymentMethod.value = methods.firstOrNull { it.isDefault && it.isEnabled } ?: methods.firstOrNull { it.isEnabled }
            }
            is PayCodeResult.Error -> errorInfo.value = errorOf(r.error)
        }
    }

    fun selectMethod(method: PayMethod) {
        paymentMethod.value = method
    }

    /**
     * Pays the pending payment with the chosen method. A member whose wallet asks for a passcode
     * is sent to the passcode page first ([passcodeRequired]), which calls this again with it.
     */
    fun payNow(passcode: String? = null) {
        val payment = pendingPayment.value ?: return
        val method = paymentMethod.value ?: return
        if (user.passcodeRequired && passcode == null) {
            passcodeRequired.value = true
            return
        }
        viewModelScope.launch {
            isLoading.value = true
            progressLayerVisible.value = true
            when (val r = repo.pay(accessToken, user.userId, payment.code, method.id, passcode)) {
                is PayCodeResult.Success -> {
                    transactionId = r.value.id
                    publish(r.value, payment, method)
                }
                is PayCodeResult.Error -> {
                    errorInfo.value = errorOf(r.error)
                    paymentResult.value = PaymentResult.Error(payment.redirectUrl)
                }
            }
            progressLayerVisible.value = false
            isLoading.value = false
        }
    }

    /** After the 3-D page: the transaction's status decides the outcome. */
    fun checkTransaction() {
        val payment = pendingPayment.value ?: return
        val method = paymentMethod.value ?: return
        val id = transactionId ?: return
        viewModelScope.launch {
            when (val r = repo.transaction(accessToken, user.userId, id)) {
                is PayCodeResult.Success -> publish(r.value, payment, method)
                is PayCodeResult.Error -> paymentResult.value = PaymentResult.Error(payment.redirectUrl)
            }
        }
    }

    private fun publish(transaction: Transaction, payment: PendingPayment, method: PayMethod) {
        paymentResult.value = when (transaction.status) {
            "Success" -> PaymentResult.Success(
                pendingAmount = payment.amount.toString(),
                amount = transaction.amount.toString(),
                payType = PayType.fromCode(method.payTypeCode) ?: PayType.CreditCard,
                payTypeData = null,
                finishTime = transaction.createdAt,
                redirectUrl = payment.redirectUrl,
            )
            "Fail" -> PaymentResult.Fail(payment.redirectUrl)
            "Timeout", "Cancel" -> PaymentResult.Timeout(payment.redirectUrl)
            "Pending" -> transaction.threeDSecureUrl?.let {
                webUrl.value = it
                PaymentResult.Web3DVerify(it, payment.redirectUrl)
            } ?: PaymentResult.Fail(payment.redirectUrl)
            else -> PaymentResult.Error(payment.redirectUrl)
        }
    }

    /** Back from outside the app with a transaction still open: its status decides. */
    fun checkOpenTransaction() {
        if (transactionId != null && paymentResult.value == null && isLoading.value != true) checkTransaction()
    }

    /** The member leaves the order unpaid; a cancelled payment is reported as a timeout. */
    fun cancel() {
        paymentResult.value = PaymentResult.Timeout(pendingPayment.value?.redirectUrl)
    }

    fun updateThemeColor(color: WalletColor) {
        themeColor.value = WalletThemeColor(
            Color.parseColor(color.primary), Color.parseColor(color.minor), Color.parseColor(color.highlight)
        )
    }

    private fun errorOf(error: WalletErrorInfo<*>) = WalletErrorInfo(
        ConversationState.fromCode((error.info as? ApiError)?.detail?.code ?: "Connection"),
        error.walletErrorCode,
    )

    fun resetState() {
        webUrl.value = null
        passcodeRequired.value = false
    }
}
