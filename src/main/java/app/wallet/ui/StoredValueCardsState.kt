package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * State for stored value cards
 */
data class StoredValueCardsState(
        val listState: LazyListState = LazyListState(),
        val onSelect: (Int) -> Unit = NoOpIntCallback
)
