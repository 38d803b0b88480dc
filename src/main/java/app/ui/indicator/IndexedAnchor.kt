/*
 * Draws a vertical index bar that selects list positions by drag or tap, shows a floating bubble
 * with the dragged label, and keeps the selection and a LazyList in step. All state lives in the
 * shared IndexController. The drag handler in IndexedBar writes isDragging, bubbleOffset,
 * selectedIndex and indicatorText, and its layout callback records barHeight and barTop for later
 * drags. IndexBarInteraction either scrolls the list to selectedIndex or, in the other mode,
 * derives the selection from the scroll position.
 */
package app.ui.indicator

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import h6.AppTheme
import res.ColorRes
import qp.ColorDefaults
import vp.IndexBarMode
import vp.IndexController

@Composable
fun IndexedAnchor(modifier: Modifier = Modifier,
                  scrollBy: State<IndexBarMode>,
                  controller: IndexController,
                  lazyListState: () -> LazyListState,
                  drivenByIndexBar: () -> Unit,
) {
    // derivedStateOf folds both reads into one boolean, so the Row recomposes only when the bubble
    // appears or disappears, not on every text change during a drag.
    val bubbleVisible = remember { derivedStateOf { controller.isDragging.value && controller.indicatorText.value.isNotEmpty() } }
    Row {
        if (bubbleVisible.value) IndexedBubble(controller.bubbleOffset, controller.indicatorText)
        IndexedBar(controller, drivenByIndexBar) { index ->
            val visible = remember(index) { derivedStateOf(IsIndicatorSelected(index, controller)) }
            IndexedView(modifier,index, visible, IndicatorSelectAction(drivenByIndexBar, controller, index))
        }
    }
    // Draws nothing; it only ties selection and scrolling together for the current mode.
    IndexBarInteraction(scrollBy, controller, lazyListState)
}

@Composable
fun IndexBarInteraction(mode: State<IndexBarMode>,
                        controller: IndexController,
                        lazyListState: () -> LazyListState) {
    if (mode.value == IndexBarMode.IndexedBar) {
        // The effect restarts on each new selection and cancels any scroll still running for the
        // previous one. During a drag the jump is instant so the list keeps up with the finger,
        // while a tap animates.
        LaunchedEffect(controller.selectedIndex.value) {
            if (controller.isDragging.value) lazyListState().scrollToItem(controller.selectedIndex.value)
            else lazyListState().animateScrollToItem(controller.selectedIndex.value)
        }
    } else {
        LaunchedEffect(lazyListState().firstVisibleItemIndex) {
            // Follow the list; once its end is visible, the last index is selected
            val state = lazyListState()
            // last is one past the final visible item. For example, with 10 indexes, first visible
            // 7 and 3 visible items, last is 10, so index 9 is selected.
            val last = state.firstVisibleItemIndex + state.layoutInfo.visibleItemsInfo.size
            if (last >= controller.indexes.size) controller.selectIndex(controller.indexes.lastIndex)
            else controller.selectIndex(state.firstVisibleItemIndex)
        }
    }
}

@Composable
fun IndexedBar(calculator: IndexController,
               onDrag: () -> Unit,
               indexContent: @Composable (String) -> Unit,
) {
    if (calculator.entries.value.isNotEmpty()) {
        Column(
            modifier = Modifier
                .pointerInput(Unit) {
                    // The key is Unit, so the detector is never restarted and reads barHeight,
                    // barTop and entries from the controller on each event. eachItemHeight is half
                    // a row: with barHeight 300 and 4 entries, the bubble is held within
                    // 37.5..262.5 and then shifted by barTop.
                    detectDragGestures(
                        onDragEnd = { calculator.isDragging.value = false },
                        onDragCancel = { calculator.isDragging.value = false },
                        onDrag = { change, _ ->
                            change.consume()
                            onDrag()
                            val y = change.position.y
                            if (calculator.isDragging.value.not()) calculator.isDragging.value = true
                            val count = calculator.entries.value.size.coerceAtLeast(1)
                            val eachItemHeight: Float = (calculator.barHeight / count).let { it / 2 }
                            // Keep the bubble between the centres of the first and the last row
                            calculator.bubbleOffset.value = y.coerceIn(
                                eachItemHeight,
                                calculator.barHeight - calculator.barHeight / calculator.entries.value.size.coerceAtLeast(
                                    1
                                ) / 2
                            ) + calculator.barTop
                            if (calculator.entries.value.isNotEmpty()) {
                                // The scale is size, so each row maps to its own entry and a y at
                                // the bar's bottom edge is clamped to the last entry. For example,
                                // with barHeight 300 and 4 entries, y = 150 gives 2. coerceIn
                                // keeps a drag above or below the bar inside the entry range.
                                val rawIndex = (y / calculator.barHeight * calculator.entries.value.size).toInt()
                                val currentIndex = rawIndex.coerceIn(0, calculator.entries.value.lastIndex)
                                val entry = calculator.entries.value[currentIndex]
                                // The entry's own index is stored, not currentIndex, so each row
                                // scrolls to the list item it names.
                                calculator.selectedIndex.value = entry.index
                                calculator.indicatorText.value = entry.label
                            }
                        })
                }
                .onGloballyPositioned { coordinate ->
                    val parentH = coordinate.parentCoordinates?.size?.height ?: 0
                    // top is where the bar would start if centred vertically in its parent; with
                    // no parent coordinates, parentH is 0.
                    val top = (parentH.toFloat() - coordinate.size.height) / 2
                    calculator.barHeight = coordinate.size.height.toFloat()
                    calculator.barTop = top
                }
        ) {
            calculator.entries.value.forEach { entry -> indexContent(entry.label) }
        }
    }
}

@Composable
fun IndexedBubble(offset: State<Float>,
                  hint: State<String>,
) {
    // Both values are passed as lambdas, so the state reads happen where Bubble invokes them.
    Bubble(hint = { hint.value }) { offset.value }
}

@Composable
fun IndexedView(modifier: Modifier,
                index: String,
                visible: State<Boolean>,
                onClick: () -> Unit,
) {
    val color = if (visible.value)
        Color(AppTheme.getInstance().colorPrimary(LocalContext.current.getColor(ColorRes.cms_color_regularRed)))
    else ColorDefaults.inactiveColor
    // toSp divides by the font scale, so the label keeps its 11.dp size whatever the user's font
    // setting and fits the fixed 14.dp height.
    val style = TextStyle(
        color = color,
        fontSize = with(LocalDensity.current) { 11.dp.toSp() },
        textAlign = TextAlign.Center
    )
    Row {
        // The text cell is a fixed 23 by 14 dp, and that whole cell is the tap target.
        Spacer(Modifier.width(18.dp))
        Text(
            modifier = modifier
                .width(23.dp)
                .height(14.dp)
                .clickable(onClick = onClick),
            text = index,
            style = style)
    }
}
