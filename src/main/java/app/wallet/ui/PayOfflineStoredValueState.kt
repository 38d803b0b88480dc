/*
 * UI state for stored-card payment: the cards, selection and pay code start as null, and the
 * callbacks default to shared no-op lambdas.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

data class PayOfflineStoredValueState(
    val cards: List<StoredCardCode>? = null,
    val currentCardIndex: Int? = null,
    val payCode: String? = null,
    val listState: LazyListState = LazyListState(),
    val onSelect: (Int) -> Unit = IntNoOpLambda,
    val onEntryClick: (StoredCardCode) -> Unit = ResultNoOpLambda
)
