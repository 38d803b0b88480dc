package com.garravio.sdk.wallet

import app.wallet.ui.UiEvent
import com.squareup.moshi.Json
import walletcore.CardEntry

// The wallet backend's answers and request bodies (walletcore.WalletApi).

data class SignInBody(@Json(name = "multipassToken") val multipassToken: String)

data class SignInResponse(
    @Json(name = "accessToken") val accessToken: String,
    @Json(name = "userId") val userId: String,
)

/** The signed-in wallet member; status is "Activated" once a wallet is set up. */
data class User(
    @Json(name = "id") val userId: String,
    @Json(name = "name") val name: String,
    @Json(name = "status") val status: String,
    @Json(name = "passcodeRequired") val passcodeRequired: Boolean = false,
) {
    val isActivated: Boolean get() = status == "Activated"

    /** The member's id, as the confirm page's routines read it. */
    val id: String get() = userId
}

/** The member as app.wallet.ui's stored-value and grant-code pieces name it. */
typealias User2 = User

data class CreditCardDetail(
    @Json(name = "cardId") val cardId: String,
    @Json(name = "cardLabel") val cardLabel: String,
    @Json(name = "firstDigits") val firstDigits: String,
    @Json(name = "lastDigits") val lastDigits: String,
    @Json(name = "isDefault") val isDefault: Boolean = false,
    @Json(name = "acquirer") val acquirer: Acquirer? = null,
)

/** The bank that takes a card's payments, by the token the backend knows it by. */
data class Acquirer(@Json(name = "token") val token: String?)

/** A stored-value pay method's card: its balance, currency ([navigation]), colour and logo. */
data class StoredValueDetail(
    @Json(name = "balance") val balance: Int,
    @Json(name = "currency") val navigation: String?,
    @Json(name = "colorCode") val colorCode: String?,
    @Json(name = "logoUrl") val logoUrl: String?,
)

/** The member's cards; the wallet's pages read them as [cards] or [items]. */
data class CardListResponse(@Json(name = "cards") val cards: List<CardEntry>) : UiEvent() {
    val items: List<CardEntry> get() = cards
}

data class AddCardBody(
    @Json(name = "cardNumber") val cardNumber: String,
    @Json(name = "cardLabel") val cardLabel: String,
)

data class ExchangeTokenBody(@Json(name = "code") val code: String)

/** The order a payment code stands for. */
data class PendingPayment(
    @Json(name = "code") val code: String,
    @Json(name = "amount") val amount: Int,
    @Json(name = "merchant") val merchant: String,
    @Json(name = "redirectUrl") val redirectUrl: String?,
)

data class PayMethod(
    @Json(name = "id") val id: String,
    @Json(name = "payTypeCode") val payTypeCode: String,
    @Json(name = "isDefault") val isDefault: Boolean,
    @Json(name = "isEnabled") val isEnabled: Boolean,
    @Json(name = "label") val label: String,
    @Json(name = "creditCard") val creditCard: CreditCardDetail? = null,
    @Json(name = "storedValue") val storedValue: StoredValueDetail? = null,
) {
    /** The card behind the method: a [CreditCardDetail] or a [StoredValueDetail]. */
    val detail: Any? get() = creditCard ?: storedValue
}

data class PayMethodsResponse(@Json(name = "payMethods") val payMethods: List<PayMethod>)

data class PayBody(
    @Json(name = "code") val code: String,
    @Json(name = "payMethodId") val payMethodId: String,
    @Json(name = "passcode") val passcode: String?,
)

/** A payment's transaction; status is Success, Fail, Pending, Cancel or Timeout. */
data class Transaction(
    @Json(name = "id") val id: String,
    @Json(name = "status") val status: String,
    @Json(name = "amount") val amount: Int,
    @Json(name = "createdAt") val createdAt: String?,
    @Json(name = "threeDSecureUrl") val threeDSecureUrl: String? = null,
    /** The currency's code. */
    @Json(name = "currency") val mode: String? = null,
)
