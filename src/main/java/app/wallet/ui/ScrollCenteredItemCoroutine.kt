/*
 * Animates a lazy list to index with a negative offset equal to itemSizePx, so 120 px gives -120.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState

suspend fun scrollCenteredItemCoroutine(listState: LazyListState, index: Int, itemSizePx: MutableState<Int>) {
    val centerOffsetPx = -itemSizePx.value
    listState.animateScrollToItem(index, centerOffsetPx)
}
