/*
 * Turns one horizontal drag into at most one page step for a centered lazy row. The shared
 * dragging flag carries the direction of the latest drag movement from the drag callback to the
 * drag-end callback.
 */
package app.wallet.ui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputScope

suspend fun PointerInputScope.centeredLazyRowDragCoroutine(
    startIndex: Int,
    items: List<Any>,
    onPageChange: (Int) -> Unit,
    dragging: MutableState<Boolean>,
) {
    this.detectHorizontalDragGestures(
        onHorizontalDrag = { change, dragAmount ->
            change.consume()
            dragging.value = dragAmount < 0f
        },
        onDragEnd = {
            when {
                // If the last movement went left, the row advances one page, for example from 2 to
                // 3 when lastIndex is at least 3. On the last page it stays put.
                dragging.value -> {
                    if (startIndex < items.lastIndex) {
                        onPageChange(startIndex + 1)
                    }
                }

                // If the last movement went right, the row goes back one page, unless it is on the
                // first page.
                startIndex > 0 -> {
                    onPageChange(startIndex - 1)
                }
            }
        },
    )
}
