/*
 * Draws a text element. RenderTextElement takes size, weight and color from the model first and
 * from the style's textStyle second. It puts a Material3 Text inside DCStyleContainer, and that
 * inside ElementWrapper, which gets the model's click events and action payload.
 */
package com.quasatra.app.androiduicore.ui.element.leaf

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.androiduicore.presentation.style.toComposeColor
import com.quasatra.app.androiduicore.ui.element.DCElementUIInfo
import com.quasatra.app.morpheus.model.valueobject.Style
import com.quasatra.app.morpheus.model.valueobject.TextElementModel

@Stable
data class DCTextInfo(val textModel: TextElementModel? = null, override val style: Style? = null) : DCElementUIInfo {
    /**
     * Narrows the interface's model to the text model; both names reach the same object.
     */
    override val model: TextElementModel? get() = textModel
}

/** A text element: its value in the model's font size, weight, color and alignment (else the style's). */
@Composable
fun RenderTextElement(info: DCTextInfo) {
    val model = info.textModel ?: return
    if (!model.visible) return
    val textStyle = info.style?.textStyle
    // A model fontSize of 14 gives 14.0.sp. With neither set, size stays null and becomes
    // TextUnit.Unspecified, leaving Text its inherited size.
    val size = model.fontSize?.toDouble() ?: textStyle?.fontSize
    val weight = model.fontWeight ?: textStyle?.fontWeight?.toInt()
    ElementWrapper(
        ElementWrapperContext.from(model, ElementWrapperContext.Event(model.clickEvents, model.actionPayload))
    ) {
        DCStyleContainer(elementType = model.elementType, style = info.style) {
            // Alignment is case-sensitive: only "center", "right" and "end" change it, and
            // anything else (e.g. "left") keeps Text's default. A null maxLineNumbers means no
            // line limit.
            Text(
                text = model.value ?: "",
                fontSize = size?.sp ?: TextUnit.Unspecified,
                fontWeight = weight?.let { FontWeight(it) },
                color = (model.color ?: textStyle?.color)?.toComposeColor() ?: Color.Unspecified,
                textAlign = when (model.align) {
                    "center" -> TextAlign.Center
                    "right", "end" -> TextAlign.End
                    else -> null
                },
                maxLines = model.maxLineNumbers ?: Int.MAX_VALUE,
            )
        }
    }
}
