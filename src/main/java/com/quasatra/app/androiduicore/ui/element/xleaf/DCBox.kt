/*
 * Renders a box element from a DCBoxInfo and a list of composable children. RenderBoxElement skips
 * drawing when the model is explicitly invisible. Otherwise it wraps DCBox in an ElementWrapper
 * built from the model's click events and action payload. DCBox stacks more than one child in a
 * full-width column inside the styled container, and places zero or one child in a plain top-start
 * Box. Each branch first sets the fillWidth flag on the current style layout context, so
 * descendants see the layout in use.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import android.annotation.SuppressLint

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.quasatra.app.androiduicore.presentation.context.DCStyleContextProvider
import com.quasatra.app.androiduicore.presentation.context.DCStyleLayoutMeta
import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.ui.element.leaf.DCTextInfo
import com.quasatra.app.morpheus.model.valueobject.BoxElementModel
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.TextElementModel
import com.quasatra.app.morpheus.model.valueobject.TextStyle

@Composable
fun DCBox(
    info: DCBoxInfo,
    contentList: List<@Composable () -> Unit>? = emptyList(),
) {
    // Positional destructuring, so the first two components of DCBoxInfo become model and style in
    // that order.
    val (model, style) = info

    // Several children are stacked in a full-width column, otherwise a plain box is used
    if (contentList?.isNotEmpty() == true && contentList.size > 1) {
        // Copies the surrounding layout context and overrides only fillWidth, so the other layout
        // values still pass through to the children.
        DCStyleContextProvider(LocalDCStyleLayoutContext.current.copy(fillWidth = true)) {
            DCStyleContainer(
                style = style,
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // map is used only to invoke each child in list order, and its result list is
                    // discarded.
                    contentList.map { it.invoke() }
                }
            }
        }
    } else {
        DCStyleContextProvider(LocalDCStyleLayoutContext.current.copy(fillWidth = false)) {
            DCStyleContainer(
                style = style,
            ) {
                Box(
                    contentAlignment = Alignment.TopStart,
                ) {
                    // With a null list the safe call skips invocation and the styled box stays
                    // empty.
                    contentList?.map { it.invoke() }
                }
            }
        }
    }
}

@SuppressLint("NewApi")
@Preview()
@Composable
fun DCBoxPreview() {
    val textColor =
        com.quasatra.app.morpheus.model.valueobject.Color("#c5484e")
    val textStyleText = TextStyle(fontSize = 14.0, color = textColor, fontWeight = 600.0)
    val textStyle = Style(textStyle = textStyleText)
    val textModel = TextElementModel(value = "this a text with box")
    val inforText = DCTextInfo(textModel = textModel, style = textStyle)
    val boxModel = BoxElementModel()
    val box = DCBoxInfo(
        model = boxModel,
        style = textStyle,
    )
}

/**
 * Draws when visible is true or null, or when the model itself is null; only an explicit false
 * hides the element.
 */
@Composable
fun RenderBoxElement(
    info: DCBoxInfo,
    contentList: List<@Composable () -> Unit>? = emptyList(),
) {
    // if visible is false, don't draw
    if (info.model?.visible?.not() == true) return

    // When the model is null, both event fields are passed as null.
    ElementWrapper(
        context = ElementWrapperContext.from(
            model = info.model,
            event = ElementWrapperContext.Event(
                clickEvents = info.model?.clickEvents,
                actionPayload = info.model?.actionPayload
            )
        )

    ) {
        DCBox(info, contentList)
    }
}
