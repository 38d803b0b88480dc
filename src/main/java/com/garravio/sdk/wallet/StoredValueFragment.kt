package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import app.wallet.ui.CodeFormat
import app.wallet.ui.CreditCardCode
import app.wallet.ui.ErrorEventHandler
import app.wallet.ui.PasscodeResultHandler
import app.wallet.ui.NavigationStrategy
import app.wallet.ui.OnlineStoredValueScreen
import app.wallet.ui.OfflineStoredValueScreens
import app.wallet.ui.PayCodeState2
import app.wallet.ui.PollingTimer
import app.wallet.ui.QrCodeGenerator
import app.wallet.ui.StoredCardCode
import app.wallet.ui.StoredValueCardsState
import app.wallet.ui.StoredValueDisplay
import app.wallet.ui.StoredValueOnlineState
import app.wallet.ui.StoredValueState
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.paymentMethodPayCodeCoroutine
import app.wallet.ui.TransitionType
import app.wallet.ui.showFragment
import app.wallet.ui.showMessageDialog
import com.garravio.sdk.wallet.data.paytype.PayType
import com.torlanix.R
import common.showFragmentWithDefaults
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.UUID
import walletcore.TopUpLimits
import walletcore.WalletRepo

/**
 * The stored-value page, in its plainest form: the first commit's OfflineStoredValueScreen shows
 * the member's stored-value card and its pay method's code for the store's counter; the code's
 * state is asked every 3 s until the store's scan has charged it, and the outcome goes to the
 * first commit's [WalletResultHandler].
 * With "stored.value.is.online.page" it is the online top-up page (the first commit's
 * OnlineStoredValueScreen), opened from the stored-value page's top-up entry.
 */
class StoredValueFragment : Fragment() {
    private val walletViewModel: WalletViewModel by activityViewModels()

    val viewModel: StoredValueViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(
                StoredValueViewModel(WalletRepo.instance, walletViewModel.accessToken(), walletViewModel.user())
            )!!
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val resultHandler = WalletResultHandler(this)
        viewModel.result.observe(viewLifecycleOwner) { resultHandler(it) }
        if (arguments?.getBoolean(ONLINE_PAGE) == true) {
            if (savedInstanceState == null) viewModel.startOnline()
            return ComposeView(requireContext()).apply {
                id = R.id.stored_value_screen
                setContent {
                    val state by viewModel.online.observeAsState()
                    val card by viewModel.card.observeAsState()
                    // adding a card opens the add-card page, as the first commit's AddCardAction does with no cards
                    val addCard = { showFragmentWithDefaults(requireActivity(), AddCreditCardFragment(), Bundle(), TransitionType.AddStack) }
                    OnlineStoredValueScreen(card?.let { listOf(it) }, card?.let { 0 }, state?.copy(onAddCardClick = addCard))
                }
            }
        }
        if (savedInstanceState == null) {
            viewModel.loadCard()
            viewModel.refreshStoredValue()
        }
        // the pay code's errors (the first commit's ErrorEventHandler) and a refused grant (PasscodeResultHandler), each once
        val errorHandler = ErrorEventHandler(this)
        viewModel.errorInfo.observe(viewLifecycleOwner) {
            errorHandler(it)
            if (it != null) viewModel.errorInfo.value = null
        }
        val resetHandler = PasscodeResultHandler(this)
        viewModel.resetRequired.observe(viewLifecycleOwner) {
            resetHandler(it)
            if (it == true) viewModel.resetRequired.value = false
        }
        return LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(requireContext()).apply {
                id = R.id.wallet_title
                text = getString(R.string.stored_value_title)
            })
            addView(TextView(requireContext()).apply {
                id = R.id.stored_value_top_up
                text = getString(R.string.stored_value_top_up)
                setOnClickListener {
                    requireActivity().showFragment(StoredValueFragment(), bundleOf(ONLINE_PAGE to true), NavigationStrategy.AddStack)
                }
            })
            addView(TextView(requireContext()).apply { id = R.id.stored_value_error })
            // the first commit's stored-value screen: the code's QR code and the member's card
            addView(ComposeView(requireContext()).apply {
                id = R.id.stored_value_screen
                setContent {
                    val card by viewModel.card.observeAsState()
                    val state by viewModel.uiState.observeAsState()
                    val cardsState = remember { StoredValueCardsState() }
                    OfflineStoredValueScreens.OfflineStoredValueScreen(
                        cardlist = card?.let { listOf(it) },
                        currentIndex = card?.let { 0 },
                        // the stored-value pay method's code, its countdown and refresh
                        payCodeState2 = state?.payCode?.let {
                            PayCodeState2(it.bitmap, it.code, cardsState, it.countdown, it.countdown != null, viewModel::refreshStoredValue)
                        },
                    )
                }
            })
        }
    }

    override fun onDestroyView() {
        viewModel.stop()
        super.onDestroyView()
    }

    /** An error told on the page itself, under its title. */
    fun showErrorMessage(message: String) {
        requireView().requireViewById<TextView>(R.id.stored_value_error).text = message
    }

    fun showErrorDialog(message: String) {
        requireActivity().showMessageDialog(message = message)
    }

    private companion object {
        const val ONLINE_PAGE = "stored.value.is.online.page"
    }
}

/**
 * The code of the member's stored-value pay method on [StoredValueFragment] (the first commit's
 * paymentMethodPayCodeCoroutine), shown while it lasts ([PollingTimer]) and asked every 3 s until
 * paid or ended unpaid; and the member's stored-value card with its balance.
 */
class StoredValueViewModel(
    val repo: WalletRepo,
    val accessToken: String,
    val user: User,
) : BaseViewModel() {
    val result = MutableLiveData<StoredValueResult?>()

    fun stop() {
        pollingJob?.cancel()
        pollingJob = null
        resetTimer()
    }

    val uiState = MutableLiveData<StoredValueState?>()
    val defaultUiState: StoredValueState? = StoredValueState()
    val loading = MutableLiveData(false)
    val errorInfo = MutableLiveData<WalletErrorInfo<ErrorType>?>()
    /** Set when the backend refused the grant: the passcode must be entered again. */
    val resetRequired = MutableLiveData(false)
    /** The pay method whose code is asked for. */
    var pendingPayCode: String? = null
    /** Sent with each code request; a new one after each answer. */
    var errorId: String = UUID.randomUUID().toString()
    var timer: PollingTimer? = null
    var pollingJob: Job? = null

    fun resetTimer() {
        timer?.cancel()
        timer = null
    }

    /** A new code of the member's stored-value pay method. */
    fun refreshStoredValue() {
        viewModelScope.launch {
            val methods = (repo.fetchPayMethods(accessToken, user.userId, "payment", null) as? PayCodeResult.Success)?.value?.payMethods
            val method = methods?.firstOrNull { it.payTypeCode == PayType.StoredValue.code } ?: return@launch
            pendingPayCode = method.id
            paymentMethodPayCodeCoroutine(method.id, CodeFormat.QRCode.name)
        }
    }

    /** The newest code asked for: an answer about an older one comes too late and is dropped. */
    private var newestCode: String? = null

    suspend fun fetchPayCodeStatus(payCode: String) {
        newestCode = payCode
        requestPayCode(payCode, CodeFormat.QRCode)
        loading.value = false
    }

    /** Asks the state of [code]: Pending shows it, Success ends the page paid, any other ended it unpaid. */
    suspend fun requestPayCode(code: String, format: CodeFormat) {
        val status = (repo.payCodeStatus(accessToken, user.userId, code) as? PayCodeResult.Success)?.value
        if (status == null || code != newestCode) return
        val state = (uiState.value ?: defaultUiState)!!
        if (status.status == "Pending") {
            if (state.payCode?.code != code) {
                val bitmap = QrCodeGenerator.generateQrCode(code, format)?.asImageBitmap()
                uiState.value = state.copy(payCode = app.wallet.ui.StoredValuePayMethodCode(code, bitmap, state.payCode?.countdown))
            }
            return
        }
        pollingJob?.cancel()
        pollingJob = null
        resetTimer()
        if (status.status == "Success") {
            result.value = StoredValueResult.Success(
                status.tradeId.orEmpty(), status.tradeNumber.orEmpty(), "", "", status.netBalance ?: balance
            )
        } else {
            uiState.value = state.copy(payCode = state.payCode?.copy("", null, null))
        }
    }

    override fun onCleared() {
        resetTimer()
    }

    /** The member's stored-value card and its balance, as the server's top-up limits give it. */
    val card = MutableLiveData<StoredCardCode?>()
    private var balance = 0

    fun loadCard() {
        viewModelScope.launch {
            (repo.topUpLimits(accessToken, user.userId) as? PayCodeResult.Success)?.value?.let(::showCard)
        }
    }

    private fun showCard(limits: TopUpLimits) {
        balance = limits.balance
        card.value = StoredCardCode("sv-" + user.userId, user.name, "", true, limits.balance, NavigationMode.from(limits.currency))
    }

    /** The online top-up page: the server's limits and options, the member's credit cards, the amount keyed in. */
    internal val online = MutableLiveData<StoredValueOnlineState?>()

    fun startOnline() {
        viewModelScope.launch {
            val limits = (repo.topUpLimits(accessToken, user.userId) as? PayCodeResult.Success)?.value
            val cards = (repo.fetchCards(accessToken, user.userId, "CreditCard") as? PayCodeResult.Success)?.value?.cards
            if (limits == null || cards == null) {
                result.value = StoredValueResult.Failure
                return@launch
            }
            val currency = NavigationMode.from(limits.currency)
            fun display(amount: Int) = StoredValueDisplay(CurrencyUtils.currency(amount, currency), amount)
            showCard(limits)
            val creditCards = cards.mapNotNull { card ->
                (card.details as? CreditCardPayTypeData)?.let {
                    CreditCardCode(card.id, CardType.entries.firstOrNull { t -> t.name == it.cardBrand }, it.issuer, card.isDefault, it.firstSix, "**** " + it.lastFour, card.invalid)
                }
            }
            online.value = StoredValueOnlineState(
                cards = creditCards,
                currentCardIndex = creditCards.indexOfFirst { it.isDefault }.coerceAtLeast(0),
                currency = currency,
                upperLimit = display(limits.upperLimit),
                lowerLimit = display(limits.lowerLimit),
                totalLimit = display(limits.totalLimit),
                options = limits.options.map(::display),
                appendDigit = { digit -> (online.value?.depositAmount ?: 0).let { if (it < 10_000_000) setAmount(it * 10 + digit) } },
                backDigit = { setAmount(online.value?.depositAmount?.div(10)?.takeIf { it > 0 }) },
                onOptionClick = { index -> online.value?.options?.getOrNull(index)?.let { setAmount(it.amount) } },
                onCreditCardSwitchClick = {
                    online.value?.let { it.copy(currentCardIndex = ((it.currentCardIndex ?: 0) + 1) % creditCards.size) }?.let { online.value = it }
                },
                onConfirmClick = { topUp() },
            )
        }
    }

    private fun setAmount(amount: Int?) {
        val state = online.value ?: return
        val total = state.totalLimit?.amount ?: Int.MAX_VALUE
        online.value = state.copy(depositAmount = amount, isOverTotalLimit = amount != null && balance + amount > total)
    }

    /** The pay step: the server charges the card, and answers unpaid unless the top-up was paid. */
    private fun topUp() {
        val state = online.value ?: return
        val card = state.cards?.getOrNull(state.currentCardIndex ?: 0) ?: return
        val amount = state.depositAmount ?: return
        viewModelScope.launch {
            val answer = (repo.topUp(accessToken, user.userId, card.uuid, amount) as? PayCodeResult.Success)?.value
            result.value = if (answer?.status == "Success") {
                StoredValueResult.Success(answer.id, "", "", "", balance + amount)
            } else {
                StoredValueResult.Failure
            }
        }
    }

}
