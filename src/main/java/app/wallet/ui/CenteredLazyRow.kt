/*
 * Shows list items in a row whose own scrolling is turned off, so it moves only from code. A
 * finished horizontal drag offers onDragSwitch the index next to startIndex, and whenever
 * startIndex changes a LaunchedEffect animates the row to that item. visitedElems records how far
 * layout has reached and holds that scroll back until the first item is placed. dragging links a
 * drag's start to its end, so only a drag that ends normally can switch items.
 */
package app.wallet.ui

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp

@Composable
fun <T> CenteredLazyRow(
    list: List<T>,
    state: LazyListState = rememberLazyListState(),
    startIndex: Int = 0,
    onDragSwitch: (Int) -> Unit,
    content: @Composable (index: Int, item: T) -> Unit
) {
    // Holds the highest laid-out index plus one; it never decreases and stays 0 until some item is
    // positioned.
    val visitedElems = remember { mutableStateOf(0) }
    // Cleared by onDragCancel, so a cancelled drag never reaches the switch logic in onDragEnd.
    val dragging = remember {
        mutableStateOf(false)
    }

    BoxWithConstraints() {
        LazyRow(
            Modifier.pointerInput(startIndex, list, onDragSwitch) {
                // Signed sum of this drag's horizontal movement; it is negative after a leftward
                // swipe.
                var dragDistance = 0f
                detectHorizontalDragGestures(
                    onDragStart = {
                        dragDistance = 0f
                        if (!dragging.value) {
                            dragging.value = true
                        }
                    },
                    onDragEnd = {
                        if (dragging.value) {
                            dragging.value = false
                            // a swipe to the left moves to the next item, a swipe to the right to the previous one
                            val target = when {
                                dragDistance < 0 -> startIndex + 1
                                dragDistance > 0 -> startIndex - 1
                                else -> startIndex
                            }
                            // With three items, a left swipe from index 2 gives 3 and a right
                            // swipe from 0 gives -1; both are dropped. A drag with zero net
                            // distance still calls onDragSwitch with startIndex itself.
                            if (target in list.indices) {
                                onDragSwitch(target)
                            }
                        }
                    },
                    onDragCancel = { dragging.value = false },
                    onHorizontalDrag = { change, dragAmount ->
                        change.consume()
                        dragDistance += dragAmount
                    }
                )
            },
            state = state,
            contentPadding = PaddingValues(vertical = 12.dp),
            reverseLayout = false,
            horizontalArrangement = Arrangement.spacedBy(15.dp),
            verticalAlignment = Alignment.CenterVertically,
            userScrollEnabled = false,
            content = {
                list.forEachIndexed { index, item ->

                    item {
                        // maxWidth comes from the enclosing BoxWithConstraints, so no item is
                        // wider than the row.
                        Box(
                            modifier = Modifier
                                .widthIn(max = maxWidth)
                                .onGloballyPositioned {
                                    // highest laid out item index + 1
                                    if (index >= visitedElems.value) {
                                        visitedElems.value = index + 1
                                    }
                                }
                        ) {
                            content(index, item)
                        }
                    }
                }
            }
        )

        // The visitedElems key reruns this effect after the first layout, so a startIndex set
        // before then still gets scrolled to.
        LaunchedEffect(startIndex, visitedElems.value) {
            // wait until the row has been laid out before scrolling
            if (visitedElems.value > 0) {
                // This aligns the item with the row's leading edge as far as the list allows; it
                // does not centre it.
                state.animateScrollToItem(startIndex)
            }
        }
    }
}
