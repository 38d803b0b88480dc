/*
 * Immutable record of one stored-value card: identifier, number, image URL, default flag, and an
 * amount paired with a NavigationMode named currency.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.NavigationMode

data class StoredCardCode(
    val uuid: String,
    val cardNumber: String,
    val imageUrl: String,
    val isDefault: Boolean,
    val amount: Int,
    val currency: NavigationMode,
)
