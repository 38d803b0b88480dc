/*
 * Lays out composable items on a grid of equal cells, where each item reports its own column and
 * row span through a composition-local callback. The reported spans are kept in a state list, one
 * slot per item, with null until the item reports. Measurement runs in two passes inside a
 * SubcomposeLayout. The first pass measures each item on its share of the constraints to find the
 * largest per-cell size, and the second places each item in its cell area. With a positive
 * meshSize the cell size is fixed and positions come straight from it.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf.mesh

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

@Composable
fun MeshContainer(
    meshSize: Float,
    meshColumnCount: Int,
    meshRowCount: Int,
    items: List<@Composable () -> Unit>?
) {
    // Counts below 1 render nothing at all.
    if (meshColumnCount <= 0 || meshRowCount <= 0) return
    // A positive meshSize gives a fixed size of columns times meshSize dp; otherwise the container
    // takes the full width and its cell sizes come from measuring.
    val modifier = if (meshSize > 0f) {
        Modifier.width((meshColumnCount * meshSize).dp)
            .height((meshRowCount * meshSize).dp)
    } else Modifier.fillMaxWidth()
    val itemConfigs = remember(items) {
        if (items != null) {
            MutableList<MeshItemConfig?>(items.size) { null }
                .toMutableStateList()
        } else mutableStateListOf<MeshItemConfig?>()
    }
    // Each item reports its grid span through this callback; the span is clamped to the mesh bounds.
    val meshItemCallbackProviders = remember(items) {
        // Only the lower bound of each start and the upper bound of each end are clamped. With 3
        // columns, startX 0 becomes 1 and endX 7 becomes 4.
        if (items != null) items.indices.map<Int, (MeshItemConfig) -> Unit> { index ->
            { config: MeshItemConfig ->
                itemConfigs[index] = config.copy(
                    startX = config.startX.coerceAtLeast(1),
                    endX = config.endX.coerceAtMost(meshColumnCount + 1),
                    startY = config.startY.coerceAtLeast(1),
                    endY = config.endY.coerceAtMost(meshRowCount + 1)
                )
            }
        }.toMutableStateList() else mutableStateListOf<(MeshItemConfig) -> Unit>()
    }
    // Keyed on every input, so the policy is rebuilt whenever the items, the callbacks or the grid
    // dimensions change.
    val measurePolicy = remember<SubcomposeMeasureScope.(Constraints) -> MeasureResult>(
        items, meshItemCallbackProviders, itemConfigs, meshColumnCount, meshRowCount, meshSize,
    ) {
        { constraints ->
            var cellWidth = 0f
            var cellHeight = 0f
            // First pass: measure each item on its span to find the largest cell size.
            items?.forEachIndexed { index, item ->
                val preMeasurables = subcompose("preMeasure$index") {
                    // Each item reads the callback for its own index, which writes into the
                    // matching itemConfigs slot.
                    CompositionLocalProvider(localMeshItemCallback provides meshItemCallbackProviders[index]) {
                        item()
                    }
                }
                preMeasurables.forEach {
                    // A null entry means the item has not reported its span, so it is skipped here
                    // and in placement. A later write through the callback changes the state list
                    // read here, which makes the layout run again.
                    val size = itemConfigs[index]
                    if (size != null) {
                        // The span is the absolute difference of the bounds, so endX 4 and startX
                        // 2 give two columns.
                        val subCol = abs(size.endX - size.startX)
                        val subRow = abs(size.endY - size.startY)
                        val placeable = it.measure(
                            fixedByGrid(
                                constraints, subCol, subRow, meshColumnCount, meshRowCount
                            )
                        )
                        // The guards avoid dividing by zero for an empty span. A width of 250 px
                        // over two columns gives a candidate cell width of 125.
                        if (subCol > 0) cellWidth = max(cellWidth, placeable.width.toFloat() / subCol)
                        if (subRow > 0) cellHeight = max(cellHeight, placeable.height.toFloat() / subRow)
                    }
                }
            }
            // If no item has reported a span, both sizes stay 0 and the container is laid out at
            // zero size.
            val containerWidth = cellWidth * meshColumnCount
            val containerHeight = cellHeight * meshRowCount
            layout(
                containerWidth.roundToInt(), containerHeight.roundToInt(),
            ) {
                items?.forEachIndexed { index, item ->
                    val config = itemConfigs.getOrNull(index)
                    if (config != null) {
                        val parentConfig = MeshContainerConfig(
                            meshSize, meshColumnCount, meshRowCount,
                            containerWidth, containerHeight,
                        )
                        // Uses the container size from the first pass, so every item is positioned
                        // against the same cell grid.
                        val position = calculateMeshPosition(parentConfig, config)
                        // A slot id separate from the first pass gives a fresh composition, so
                        // each measurable is measured only once in a measure pass.
                        subcompose("item$index") {
                            CompositionLocalProvider(localMeshItemCallback provides meshItemCallbackProviders[index]) {
                                item()
                            }
                        }.map {
                            // The minimum is 0, so an item may end up smaller than its area; it is
                            // then placed at the top-left of that area.
                            it.measure(
                                Constraints(
                                    0, position.width.roundToInt(),
                                    0, position.height.roundToInt(),
                                )
                            )
                        }.forEach {
                            it.place(
                                position.xOffset.roundToInt(),
                                position.yOffset.roundToInt(),
                            )
                        }
                    }
                }
            }
        }
    }
    SubcomposeLayout(modifier, measurePolicy)
}

@Composable
fun RenderMeshAreaElement(
    info: DCMeshAreaInfo,
    contentList: List<@Composable () -> Unit>? = emptyList(),
) {
    val model = info.model
    // Only an explicit false hides the element. A null model or a null visibility still renders.
    if (model?.visible == false) return
    ElementWrapper(
        ElementWrapperContext.from(
            info.model, ElementWrapperContext.Event(
                info.model?.clickEvents, info.model?.actionPayload
            )
        )
    ) {
        // Passes a meshSize of 0, so cell sizes come from measuring the content. A missing
        // division becomes 0, and MeshContainer then renders nothing.
        DCStyleContainer(
            style = info.style,
            content = {
                MeshContainer(
                    0f,
                    info.model?.col?.division ?: 0,
                    info.model?.row?.division ?: 0,
                    contentList,
                )
            },
        )
    }
}

internal fun calculateMeshPosition(
    parentConfig: MeshContainerConfig,
    itemConfig: MeshItemConfig,
): MeshItemPosition = if (parentConfig.meshSize > 0) {
    // Grid indices start at 1, so startX 1 is placed at offset 0.
    val xOffset = parentConfig.meshSize * (itemConfig.startX - 1)
    val yOffset = parentConfig.meshSize * (itemConfig.startY - 1)
    val width = parentConfig.meshSize * abs(itemConfig.endX - itemConfig.startX)
    val height = parentConfig.meshSize * abs(itemConfig.endY - itemConfig.startY)
    MeshItemPosition(xOffset, yOffset, width, height)
} else {
    // Divides the measured container evenly. A width of 300 over 3 columns gives 100 per cell;
    // startX 2 with endX 4 then gives an offset of 100 and a width of 200.
    val cellHeight = parentConfig.containerHeight / parentConfig.meshRowCount
    val cellYOffset = cellHeight * (itemConfig.startY - 1)
    val cellHeightCount = cellHeight * abs(itemConfig.endY - itemConfig.startY)
    val cellWidth = parentConfig.containerWidth / parentConfig.meshColumnCount
    val cellXOffset = cellWidth * (itemConfig.startX - 1)
    val cellWidthCount = cellWidth * abs(itemConfig.endX - itemConfig.startX)
    MeshItemPosition(cellXOffset, cellYOffset, cellWidthCount, cellHeightCount)
}

/**
 * Scales each bound by the span's share of the grid, using integer division that rounds down. A
 * maxWidth of 900 with gridX 2 of 3 columns gives 600. Infinite bounds stay infinite.
 */
private fun fixedByGrid(
    constraints: Constraints,
    gridX: Int,
    gridY: Int,
    meshColumnCount: Int,
    meshRowCount: Int,
) = Constraints(
    minWidth = if (constraints.minWidth != Constraints.Infinity)
        constraints.minWidth * gridX / meshColumnCount else Constraints.Infinity,
    maxWidth = if (constraints.maxWidth != Constraints.Infinity)
        constraints.maxWidth * gridX / meshColumnCount else Constraints.Infinity,
    minHeight = if (constraints.minHeight != Constraints.Infinity)
        constraints.minHeight * gridY / meshRowCount else Constraints.Infinity,
    maxHeight = if (constraints.maxHeight != Constraints.Infinity)
        constraints.maxHeight * gridY / meshRowCount else Constraints.Infinity,
)
