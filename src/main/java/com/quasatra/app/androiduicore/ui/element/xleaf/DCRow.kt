/*
 * Renders a horizontal row of composable children, described by a DCRowInfo model and style.
 * RenderRowElement skips rendering when the model's visible flag is false. Otherwise it wraps
 * DCRow in ElementWrapper together with the model's click events and action payload. DCRow reads
 * the gap, enters DCStyleContainer, and turns the layout context's justify and items strings into
 * a Compose arrangement and vertical alignment through getRowLayoutMeta. Each child is placed in a
 * box, and spacers of the horizontal gap separate the children.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer

@Composable
private fun DCRow(info: DCRowInfo, list: List<@Composable () -> Unit>? = emptyList()) {
    val model = info.model
    val style = info.style
    // 获取间隙
    val horizontalGap = model?.gap?.horizontal?.dp ?: 0.dp

    DCStyleContainer(elementType = model?.elementType, style) {
        // 获取布局元数据
        val layoutMeta = LocalDCStyleLayoutContext.current

        // 比如：Row样式Style :
        // 1.justify(justifyContent), 2.items(alignItems)
        val dcRowLayout = remember(layoutMeta) {
            getRowLayoutMeta(layoutMeta.fromElementType, layoutMeta.justify, layoutMeta.items)
        }

        val modifier = Modifier
            .then(
                if (layoutMeta.isBoxBlockLine) {
                    Modifier.fillMaxWidth()
                } else {
                    Modifier
                }
            )
            .scrollEnabled(enabled = false)

        Row(
            modifier = modifier,
            horizontalArrangement = dcRowLayout.mainAxis,
            verticalAlignment = dcRowLayout.crossAxis,
        ) {
            // A null list renders an empty row.
            list?.forEachIndexed { index, item ->
                // 外层Box用于影响子布局
                Box(
                    contentAlignment = Alignment.TopStart,
                    modifier = Modifier
                        .wrapContentSize()
                        .then(
                            if (list.size <= 1) {
                                Modifier
                            } else {
                                Modifier.width(IntrinsicSize.Max)
                            }
                        ),
                ) {
                    //item目前只考虑了width
                    item()
                }
                // Spacers go only between children, so n children get n-1 gaps; for example, three
                // children with a gap of 8 add 16dp.
                if (index != list.size - 1) Spacer(modifier = Modifier.width(horizontalGap))
            }
        }
    }
}

@Preview
@Composable
fun DCRowPreview() {

}

@Composable
fun RenderRowElement(info: DCRowInfo, list: List<@Composable () -> Unit>? = emptyList()) {
    // Only an explicit false hides the element; a null model or a null visible flag still renders.
    if (info.model?.visible == false) return
    ElementWrapper(
        ElementWrapperContext.from(
            info.model,
            ElementWrapperContext.Event(info.model?.clickEvents,info.model?.actionPayload)
        )
    ) {
        DCRow(info, list)
    }
}

private fun getRowLayoutMeta(
    elementType: String?,
    dcJustify: String?,
    dcItems: String?
): DCRowLayout {
    // Inside a Column parent the axes swap: items picks the horizontal arrangement and justify
    // picks the vertical alignment, and between, around and evenly fall back to Start.
    when (elementType) {
        "Column" -> {
            // 根据justify和items参数，准备Row的布局参数
            // 在Column中：items决定水平排列，justify决定垂直对齐
            val mainAxisAlignment = when (dcItems) {
                "start" -> Arrangement.Start
                "end" -> Arrangement.End
                "center" -> Arrangement.Center
                else -> Arrangement.Start
            }
            val crossAxisAlignment = when (dcJustify) {
                "start" -> Alignment.Top
                "end" -> Alignment.Bottom
                "center" -> Alignment.CenterVertically
                else -> Alignment.Top
            }
            return DCRowLayout(
                mainAxis = mainAxisAlignment,
                crossAxis = crossAxisAlignment
            )

        }
    }
    // Any other parent type, including null, uses justify for horizontal spacing and items for
    // vertical alignment. For example, justify "between" with items "center" gives SpaceBetween
    // and CenterVertically; unknown values give Start and Top.
    val mainAxisAlignment = when (dcJustify) {
        "start" -> Arrangement.Start
        "end" -> Arrangement.End
        "center" -> Arrangement.Center
        "between" -> Arrangement.SpaceBetween
        "around" -> Arrangement.SpaceAround
        "evenly" -> Arrangement.SpaceEvenly
        else -> Arrangement.Start
    }
    val crossAxisAlignment = when (dcItems) {
        "start" -> Alignment.Top
        "end" -> Alignment.Bottom
        "center" -> Alignment.CenterVertically
        else -> Alignment.Top
    }
    return DCRowLayout(
        mainAxis = mainAxisAlignment,
        crossAxis = crossAxisAlignment
    )
}
