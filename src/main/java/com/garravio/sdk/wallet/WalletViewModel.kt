package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.wallet.ui.ApiError
import app.wallet.ui.WalletErrorInfo
import app.wallet.ui.WalletStatusBarTheme
import com.google.gson.Gson
import kotlinx.coroutines.launch
import walletcore.WalletRepo

/**
 * The wallet screen's own state, shared by its pages (activity-scoped): the signed-in member, the
 * page it landed for and the theme. The host [WalletActivity] shows what [navigation] names and
 * ends with what [finish] holds.
 */
class WalletViewModel : BaseViewModel() {
    /** What the host was opened for. */
    class CheckState(val checkType: CheckType, val paymentUrl: String?)

    /** The member's cards, as the backend last listed them. */
    data class CardsState(val cardList: CardListResponse?) {
        val cards: CardListResponse? get() = cardList
    }

    /** How the screen ends: the category, the redirect URL and the error message sent back. */
    data class Finish(val category: ErrorCategory, val url: String = "", val errorMessage: String = "")

    var repo: WalletRepo = WalletRepo.instance

    lateinit var checkState: CheckState
        private set

    val themeData = MutableLiveData<ThemeData>()
    val theme get() = themeData
    val statusBarTheme = MutableLiveData<WalletStatusBarTheme>()
    val statusBar get() = statusBarTheme

    /** The page to show next, as the class name of one of the wallet's fragments. */
    val navigation = MutableLiveData<String?>()
    val finish = MutableLiveData<Finish?>()
    /** True: the host goes back one page. */
    val goBack = MutableLiveData(false)
    val cards = MutableLiveData<CardsState?>()
    val state get() = cards
    /** Why the last card could not be added. */
    val cardError = MutableLiveData<String?>()

    var token: String = ""
        private set
    private var currentUser: User? = null

    fun accessToken(): String = token

    fun user(): User = checkNotNull(currentUser) { "the wallet member is not signed in" }

    fun updateToken(token: String) {
        this.token = token
    }

    /**
     * Signs in with the app's multipass token, loads the member and the theme, then lands: the
     * welcome page for a member without a wallet when the app asks for it, else the page of
     * [checkType].
     */
    fun start(multiPass: String, checkType: CheckType, paymentUrl: String?, shouldWelcome: Boolean) {
        checkState = CheckState(checkType, paymentUrl)
        viewModelScope.launch {
            val signIn = when (val r = repo.signIn(multiPass)) {
                is PayCodeResult.Success -> r.value
                is PayCodeResult.Error -> return@launch fail(r.error)
            }
            token = signIn.accessToken
            val user = when (val r = repo.user(token, signIn.userId)) {
                is PayCodeResult.Success -> r.value
                is PayCodeResult.Error -> return@launch fail(r.error)
            }
            currentUser = user
            (repo.fetchCards(token, user.userId) as? PayCodeResult.Success)?.let { cards.value = CardsState(it.value) }
            repo.theme()?.let { themeData.value = Gson().fromJson(it, ThemeData::class.java) }
            if (shouldWelcome && !user.isActivated) {
                navigation.value = WelcomeFragment::class.java.name
            } else {
                land(checkType, paymentUrl)
            }
        }
    }

    /** The page of a check type; the pages of the app itself end the screen with a redirect. */
    private fun land(checkType: CheckType, paymentUrl: String?) {
        when (checkType) {
            CheckType.ConfirmToPay -> navigation.value = "com.garravio.sdk.wallet.ConfirmToPayFragment"
            CheckType.Manage -> navigation.value = "com.garravio.sdk.wallet.ManageFragment"
            CheckType.PayOffline -> navigation.value = "com.garravio.sdk.wallet.OfflineRefreshFragment"
            CheckType.StoredValue -> navigation.value = "com.garravio.sdk.wallet.StoredValueFragment"
            // The member-card check, e-carrier and trades history are the app's pages.
            CheckType.Check -> finish.value = Finish(ErrorCategory.Redirect, NavigationOption.MemberCards.buildRoute(checkType))
            CheckType.ECarrier -> finish.value = Finish(ErrorCategory.Redirect, NavigationOption.ECarrier.buildRoute(checkType))
            CheckType.TradesHistory ->
                finish.value = Finish(ErrorCategory.Redirect, NavigationOption.TradesHistory.buildRoute(checkType))
            // A wallet link lands on the page its path names; a link naming no page opens the
            // manage menu.
            CheckType.OpenUrl -> {
                val target = paymentUrl?.let { CheckType.fromUrl(it) }
                land(if (target == null || target == CheckType.OpenUrl) CheckType.Manage else target, paymentUrl)
            }
        }
    }

    /** From the welcome page: the add-card page of the activation. */
    fun goToAddBindCardFragment() {
        navigation.value = "com.garravio.sdk.wallet.AddCreditCardFragment"
    }

    /** The default card, which the backend lists first. */
    fun selectedCardId(): String? = cards.value?.cardList?.items?.firstOrNull()?.id

    /**
     * Binds a card to the member's wallet. In the activation the wallet is then activated and the
     * success page shows; otherwise the host goes back to the page that asked for the card.
     */
    fun addCard(cardNumber: String, cardLabel: String) {
        val user = currentUser ?: return
        viewModelScope.launch {
            when (val r = repo.addCard(token, user.userId, cardNumber, cardLabel)) {
                is PayCodeResult.Success -> {
                    cardError.value = null
                    (repo.fetchCards(token, user.userId) as? PayCodeResult.Success)?.let { cards.value = CardsState(it.value) }
                    if (!user.isActivated) {
                        when (val a = repo.activate(token, user.userId)) {
                            is PayCodeResult.Success -> {
                                currentUser = a.value
                                navigation.value = "com.garravio.sdk.wallet.ActivateSuccessFragment"
                            }
                            is PayCodeResult.Error -> fail(a.error, ErrorCategory.SystemError)
                        }
                    } else {
                        goBack.value = true
                    }
                }
                is PayCodeResult.Error -> cardError.value = r.error.message()
            }
        }
    }

    /** Makes the card the default one; the backend then lists it first. [onDone] runs after the change. */
    fun setDefaultCard(cardId: String, onDone: () -> Unit = {}) =
        changeCards(onDone) { user -> repo.setDefaultCard(token, user.userId, cardId) }

    /** Removes the card from the member's wallet. [onDone] runs after the change. */
    fun deleteCard(cardId: String, onDone: () -> Unit = {}) = changeCards(onDone) { user -> repo.deleteCard(token, user.userId, cardId) }

    /** Runs a card change on the backend and shows the cards it answers with, or why it failed. */
    private fun changeCards(onDone: () -> Unit, change: suspend (User) -> PayCodeResult<CardListResponse>) {
        val user = currentUser ?: return
        viewModelScope.launch {
            when (val r = change(user)) {
                is PayCodeResult.Success -> {
                    cardError.value = null
                    cards.value = CardsState(r.value)
                }
                is PayCodeResult.Error -> if (r.error.isDuplicatedLogin()) return@launch fail(r.error) else cardError.value = r.error.message()
            }
            onDone()
        }
    }

    /** Ends the screen: a duplicated login as such, else as [category] (a failed start by default). */
    private fun fail(error: WalletErrorInfo<*>, category: ErrorCategory = ErrorCategory.InitialFail) {
        finish.value = if (error.isDuplicatedLogin()) {
            Finish(ErrorCategory.DuplicatedLogin, errorMessage = error.message())
        } else {
            Finish(category, errorMessage = error.message())
        }
    }

    /** The member signed in to the wallet elsewhere since, which ends this session. */
    private fun WalletErrorInfo<*>.isDuplicatedLogin() = (info as? ApiError)?.detail?.code == "DuplicatedLogin"

    /** The backend's message of a failed call; empty when it did not answer. */
    private fun WalletErrorInfo<*>.message(): String = (info as? ApiError)?.detail?.message ?: ""
}

/** The host's view model under the name the first commit's welcome page and colour binder give it. */
typealias PayErrorCode = WalletViewModel
