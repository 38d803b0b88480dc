/*
 * Loads the user's credit cards as soon as the view model is built and exposes them, with loading
 * and error state, as LiveData. Repository results pass through handleCreditCardResult, which
 * turns failures into WalletErrorInfo and clears loading at the end. getCreditCards then keeps
 * only credit-card entries and turns each into a CreditCardItem with a masked card number.
 */
package com.garravio.sdk.wallet

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garravio.sdk.wallet.data.paytype.PayType
import kotlinx.coroutines.launch
import walletcore.CardEntry
import app.wallet.ui.CreditCardItem
import app.wallet.ui.UiEvent
import app.wallet.ui.WalletErrorInfo
import walletcore.WalletRepo
import walletcore.WalletState
import app.wallet.ui.WalletThemeColor

class CreditCardManageViewModel(
    val repository: WalletRepo,
    val accessToken: String,
    val user: User
) : BaseViewModel() {

    val navigation = MutableLiveData<WalletThemeColor>()
    val loading = MutableLiveData<Boolean>()
    val error = MutableLiveData<WalletErrorInfo<CreditCardPayCodeData>>()
    val creditCards = MutableLiveData<List<CreditCardItem>>()
    val cardEntries = MutableLiveData<List<CardEntry>>()
    val redirectUrl = MutableLiveData<String>()
    val walletState = MutableLiveData<WalletState>()
    var selectedCardId: String? = null
    var pendingRefresh = false

    /**
     * Runs the first fetch on construction, so loading is true from the start.
     */
    init {
        getCreditCards()
    }

    /**
     * Wraps handleResult: API error codes go through mapCode, any other failure becomes
     * SystemFatalError, and the final step clears loading before calling onDone.
     */
    suspend fun <T: UiEvent> handleCreditCardResult(
        result: PayCodeResult<out T>,
        mapCode: (String?) -> CreditCardPayCodeData?,
        onDone: () -> Unit,
        onEvent: (T) -> Unit
    ) {
        handleResult(result, onApiError = {
            // An unmapped error code becomes SystemFatalError
            error.value = WalletErrorInfo(
                mapCode(it.info.detail.code) ?: CreditCardPayCodeData.SystemFatalError,
                it.walletErrorCode
            )
        }, onOther = {
            error.value = WalletErrorInfo(
                CreditCardPayCodeData.SystemFatalError,
                it.walletErrorCode
            )
        }, onFinal = {
            loading.value = false
            onDone()
        }, onEvent = { onEvent(it) })
    }

    fun getCreditCards() {
        loading.value = true
        viewModelScope.launch {
            val res = repository.fetchCards(accessToken, user.userId, "CreditCard")
            // CreditCardCodeMapper serves as mapCode and onDone does nothing; the trailing lambda
            // receives the parsed card list.
            handleCreditCardResult(res, CreditCardCodeMapper, {}) { cardListResult: CardListResponse ->
                creditCards.value = cardListResult.cards.mapNotNull { entry ->
                    when (PayType.fromCode(entry.type)) {
                        // mapNotNull drops every entry whose type is not CreditCard or whose
                        // details are not CreditCardPayTypeData.
                        PayType.CreditCard -> (entry.details as? CreditCardPayTypeData)?.let { cc ->
                            val cobrand = cc.coBrandedCardData?.name
                            // Masked number in groups of four: padded first digits first, then padded last digits
                            val firstSixGroups = cc.firstSix.padEnd(8, '*').chunked(4)
                            // With lastFour "1234" this gives ["4111", "11**", "****", "1234"].
                            val maskedNumber =
                                firstSixGroups + cc.lastFour.padStart(8, '*').chunked(4)

                            // Two arguments are passed by position, so their order must match the
                            // CreditCardItem constructor.
                            CreditCardItem(
                                entry.id,
                                cc.issuer,
                                cobrand,
                                isDefault = entry.isDefault,
                                isPreferred = entry.isPreferred,
                                maskedNumber = maskedNumber,
                                cardType = cc.cardBrand,
                                cc.canApplyForInstalmentPlan,
                                addDate = entry.addDate, alias = entry.alias, invalid = entry.invalid
                            )
                        }

                        else -> null
                    }
                }
                // Cleared here on the event path as well as in the onFinal step of
                // handleCreditCardResult.
                loading.value = false
            }

        }
    }
}
