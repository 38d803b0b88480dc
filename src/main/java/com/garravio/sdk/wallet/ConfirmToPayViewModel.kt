package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import android.graphics.Color
import app.wallet.ui.ApiError
import app.wallet.ui.CreditCardMethod
import app.wallet.ui.PayMethodItem
import app.wallet.ui.TransactionPaymentMethod
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.WalletThemeColor
import kotlinx.coroutines.launch
import walletcore.WalletRepo

/**
 * Confirm to pay an order: exchanges the order URL's code for the pending payment; its pay methods
 * are loaded by the first commit's getTransactionMethods (a default card is chosen at once), the
 * payment is made with the chosen one, and the first commit's getTransaction looks its transaction
 * up and publishes the outcome in [paymentResult].
 */
class ConfirmToPayViewModel(
    val repo: WalletRepo,
    val accessToken: String,
    val user: User,
) : BaseViewModel() {
    val pendingPayment = MutableLiveData<PendingPayment?>()
    /** The order's pay methods; the first commit reads them as [paymentMethods] too. */
    val transactionMethods = MutableLiveData<TransactionPaymentMethod?>()
    val paymentMethods get() = transactionMethods
    /** The chosen pay method. */
    val paymentMethod = MutableLiveData<PayMethodItem?>()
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
    /** Where the order's page is, which each outcome hands back. */
    val reference: String? get() = pendingPayment.value?.redirectUrl

    fun exchangeToken(code: String) {
        viewModelScope.launch {
            isLoading.value = true
            when (val r = repo.exchangeToken(accessToken, code)) {
                is PayCodeResult.Success -> pendingPayment.value = r.value
                is PayCodeResult.Error -> errorInfo.value = errorOf(r.error)
            }
            isLoading.value = false
        }
    }

    /** A default credit card: the methods are shown with it chosen. */
    fun handlePendingPayment(defaultCard: CreditCardMethod, amount: String, items: List<PayMethodItem>, hasDisableCard: Boolean) {
        val methods = items.map { it.withSelected(it == defaultCard) }
        transactionMethods.value = TransactionPaymentMethod(hasDisableCard, methods)
        paymentMethod.value = methods.firstOrNull { it.isSelected }
    }

    fun selectMethod(method: PayMethodItem) {
        paymentMethod.value = method
        transactionMethods.value = transactionMethods.value?.let { it.copy(methods = it.methods.map { m -> m.withSelected(m == method) }) }
    }

    /**
     * Pays the pending payment with the chosen method. A member whose wallet asks for a passcode
     * is sent to the passcode page first ([passcodeRequired]), which calls this again with it. A
     * payment that needs the bank's page opens it ([webUrl]); leaving it checks the transaction
     * (the first commit's PaymentResultListener), else it is checked at once.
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
            // a credit card's id is its own; a stored-value item's title is its id
            val methodId = (method as? CreditCardMethod)?.id ?: method.title
            when (val r = repo.pay(accessToken, user.userId, payment.code, methodId, passcode)) {
                is PayCodeResult.Success -> {
                    transactionId = r.value.id
                    r.value.threeDSecureUrl?.let { webUrl.value = it } ?: getTransactionCoroutine(this@ConfirmToPayViewModel, r.value.id)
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

/**
 * [BaseViewModel.handleResult] under the handler names of the first commit's confirm-page routines:
 * a backend error code ([fatalForceHandler], [onSystemError]), any other failure ([errorHandler],
 * [onConnectionFatalError]) and the end ([finally], [onCompletion]).
 */
suspend fun <T> ConfirmToPayViewModel.handleResult(
    result: PayCodeResult<T>,
    fatalForceHandler: (suspend (WalletErrorInfo<*>) -> Unit)? = null,
    errorHandler: (suspend (WalletErrorInfo<*>) -> Unit)? = null,
    finally: (suspend () -> Unit)? = null,
    onSystemError: (suspend (WalletErrorInfo<*>) -> Unit)? = null,
    onConnectionFatalError: (suspend (WalletErrorInfo<*>) -> Unit)? = null,
    onCompletion: (suspend () -> Unit)? = null,
    onSuccess: suspend (T) -> Unit,
) = handleResult(
    result,
    { (fatalForceHandler ?: onSystemError)?.invoke(it) },
    { (errorHandler ?: onConnectionFatalError)?.invoke(it) },
    { (finally ?: onCompletion)?.invoke() },
    onSuccess,
)
