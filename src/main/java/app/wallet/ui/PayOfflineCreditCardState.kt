/*
 * Immutable state for paying offline by credit card; data fields default to null and every
 * callback to a no-op.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

data class PayOfflineCreditCardState(
    val cards: List<CreditCardItemData>? = null,
    val currentCardIndex: Int? = null,
    val payCode: String? = null,
    val listState: LazyListState = LazyListState(),
    val onInstalmentClick: (String) -> Unit = {},
    val onAddCardClick: () -> Unit = {},
    val onSelect: (Int) -> Unit = { _ -> }
)
