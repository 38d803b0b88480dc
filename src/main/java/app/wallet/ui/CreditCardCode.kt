/*
 * Immutable display model for one stored card. cardType may be null.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.CardType

data class CreditCardCode(
    val uuid: String,
    val cardType: CardType?,
    val bank: String,
    val isDefault: Boolean,
    val firstHalf: String,
    val secondHalf: String,
    val isExpired: Boolean
)
