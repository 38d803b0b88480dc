/*
 * Pairs a pay type with a validatable list and an index into it.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.data.paytype.PayType

data class CardSwitchDialogData(
    val type: PayType,
    val currentIndex: Int,
    val list: List<Validatable<*>>
)
