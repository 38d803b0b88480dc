/*
 * Draws a draggable scrollbar thumb beside a lazy list and keeps it in sync with the list in both
 * directions through a shared ScrollBarController. ScrollingBarAnchor writes the measured track
 * height into the controller, shows a Bubble while a drag with a non-blank label is under way, and
 * turns drag deltas into new thumb offsets. ScrollingInteraction reacts to that state. In
 * IndexBarMode.ScrollingBar, each offset change picks an item, sets the label and scrolls the
 * list. In any other mode, each change of the first visible index moves the thumb instead.
 */
package app.ui.indicator

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import vp.IndexBarMode
import vp.ScrollBarController

// Draggable ScrollBar component
@Composable
fun ScrollBar(
    modifier: Modifier = Modifier,
    barHeight: Dp, // Height of the ScrollBar thumb
    offset: State<Float>, // Track the vertical offset of the ScrollBar thumb
    barWidth: Dp = 5.dp,
    onDragEnd: () -> Unit,
    onDrag: (Float, Offset) -> Unit
) {
    // The pixel width sets both the thumb's x position and its corner radius, so the thumb sits
    // flush right inside the wider 15.dp touch column.
    val barWidthPixels: Float = with(LocalDensity.current) { barWidth.toPx() }

    val scrollBarModifier =
        modifier
            .fillMaxHeight()
            .width(15.dp)
            .background(Color.Transparent) // Background color of the scrollbar

    val dragScrollBarModifier = scrollBarModifier.pointerInput(Unit) {
        // Cancel is routed to onDragEnd as well, so the dragging flag is cleared however the
        // gesture stops. Each event passes the vertical delta and the pointer position in this
        // column's coordinates.
        detectDragGestures(
            onDragEnd = { onDragEnd() },
            onDragCancel = { onDragEnd() },
            onDrag = { change, dragAmount ->
                change.consume() // Mark the drag gesture as consumed
                onDrag(dragAmount.y, change.position)
            })
    }

    // ScrollBar layout
    // OffsetY represents top of the thumb
    Canvas(
        modifier = dragScrollBarModifier
    ) {
        // Draw the rounded scrollbar thumb at the calculated offset
        drawRoundRect(
            color = Color.Gray, // Thumb color
            topLeft = Offset(x = this.size.width - barWidthPixels, y = offset.value), // Position the Y offset
            size = Size(
                barWidthPixels,
                barHeight.toPx()
            ),
            cornerRadius = CornerRadius(barWidthPixels, barWidthPixels), // Fully rounded corners
        )
    }
}

@Composable
fun ScrollingBarAnchor(
    scrollBy: State<IndexBarMode>,
    scrollBarController: ScrollBarController,
    lazyListState: () -> LazyListState,
    drivenByScrollbar: () -> Unit,
) {
    // derivedStateOf recomposes only when the combined flag flips, not on every label or drag
    // update.
    val showLabel by remember {
        derivedStateOf {
            scrollBarController.dragging.value && !scrollBarController.label.value.isBlank()
        }
    }

    Row(
        modifier = Modifier
            .fillMaxHeight()
            .onGloballyPositioned { coordinate ->
                val trackHeightPixels = coordinate.size.height.toFloat()

                // If height is changed, update thumb layout
                if (scrollBarController.trackHeight != trackHeightPixels) {
                    // The height is compared first so that refresh runs only on a real size
                    // change. It runs after trackHeight is stored, so it sees the new value.
                    scrollBarController.trackHeight = trackHeightPixels
                    scrollBarController.refresh()
                }
            }
    ) {

        if (showLabel) {
            // The bubble is centred on the thumb: a top offset of 100 px and a thumb height of 60
            // px place it at 130 px.
            Bubble(
                hint = { scrollBarController.label.value },
                offsetY = { scrollBarController.let { ctrl -> with(ctrl) { thumbHeight.value / 2 + offset.value } } }
            )
        }

        ScrollBar(
            barHeight = with(
                LocalDensity.current
            ) { scrollBarController.thumbHeight.value.toDp() },
            offset = scrollBarController.offset,
            onDragEnd = { scrollBarController.dragging.value = false },
            onDrag = { y, position ->

                val offsetVal = scrollBarController.offset.value
                val curOffset: Boolean =
                    if (position.y >= offsetVal && offsetVal >= position.y - scrollBarController.thumbHeight.value) {
                        // A drag starts steering only when the pointer lies on the thumb. With
                        // offset 100 and thumb 60, y 130 qualifies but y 200 does not. Once set,
                        // dragging stays true until onDragEnd, so later moves off the thumb keep
                        // steering.
                        scrollBarController.dragging.value = true
                        true
                    } else scrollBarController.dragging.value

                if (curOffset) {
                    // The callback runs before the offset moves. The delta is added to the current
                    // offset, and updateOffset receives the raw sum.
                    drivenByScrollbar.invoke()
                    scrollBarController.updateOffset(scrollBarController.offset.value + y)
                }
            }
        )
    }

    ScrollingInteraction(
        scrollBy,
        controller = scrollBarController,
        offset = scrollBarController.offset,
        lazyListState = lazyListState
    )
}

@Composable
fun ScrollingInteraction(
    indexBarMode: State<IndexBarMode>,
    controller: ScrollBarController,
    offset: State<Float>,
    lazyListState: () -> LazyListState,
) {
    if (indexBarMode.value == IndexBarMode.ScrollingBar) {
        // Keying on the offset restarts the effect on each change, which cancels any scroll still
        // in progress.
        LaunchedEffect(offset.value) {
            val state: LazyListState = lazyListState.invoke()
            if (controller.items.isEmpty()) return@LaunchedEffect
            // 20f is the top inset of the thumb track
            val toLoadPercentage =
                (controller.offset.value - 20f) / (
                        controller.totalHeight() - controller.thumbHeight.value)
            // Example: offset 220, totalHeight 500, thumb 100 gives (220-20)/400 = 0.5, and with
            // 40 items this is index 20. coerceIn clamps offsets outside the track to the first or
            // last item.
            val indexToLoad = (toLoadPercentage * controller.items.size).toInt().coerceIn(
                0, controller.items.lastIndex
            )

            controller.label.value = controller.items[indexToLoad].label()
            state.scrollToItem(indexToLoad)
        }
    } else {
        // Keyed on the first visible index, so the thumb moves only when the list crosses an item
        // boundary.
        LaunchedEffect(lazyListState.invoke().firstVisibleItemIndex) {
            val state: LazyListState = lazyListState.invoke()
            controller.visibleCount = state.layoutInfo.visibleItemsInfo.size

            // The mapping is skipped until the track is measured, items exist and the thumb has a
            // height.
            if (controller.trackHeight != 0f && controller.items.isNotEmpty() && controller.thumbHeight.value != 0f) {
                // Example: 100 items, 10 visible, first index 45 gives 45/90 = 0.5.
                // coerceAtLeast(1) keeps the divisor positive when every item fits on screen.
                val percentageVisible = state.firstVisibleItemIndex.toFloat().coerceIn(
                    0f, controller.items.lastIndex.toFloat()
                ) / (controller.items.size - controller.visibleCount).coerceAtLeast(1)

                // Continuing the example, a totalHeight of 500 gives 500 × 0.5 + 20 = 270, where
                // 20f is the same top inset used in the drag mapping.
                val newAbsoluteOffset =
                    controller.totalHeight() * percentageVisible + 20f
                controller.updateOffset(newAbsoluteOffset)
            }
        }
    }
}
