/*
 * Renders a button element by skipping models marked invisible, wrapping the content in
 * ElementWrapper with the model's click events and action payload, then styling it with
 * DCStyleContainer before DCButton draws the content lambdas.
 */
package com.quasatra.app.androiduicore.ui.element.xleaf

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapper
import com.quasatra.app.androiduicore.presentation.context.wrapper.ElementWrapperContext
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer
import com.quasatra.app.morpheus.model.valueobject.ButtonElementModel

@Composable
internal fun DCButton(
    model: ButtonElementModel?,
    contentList: List<@Composable () -> Unit>? = emptyList(),
) {
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart) {
        // A null contentList leaves an empty Box; lambdas compose in list order at top-start, so
        // later ones draw over earlier ones.
        contentList?.forEach {
            it()
        }
    }
}

@Preview
@Composable
fun DCButtonPreview() {

}

@Composable
fun RenderButtonElement(
    info: DCButtonInfo,
    contentList: List<@Composable () -> Unit>? = emptyList(),
) {
    val (model, style) = info

    // Only an explicit false hides the button, so a null model or a null visible flag still
    // renders.
    if (model?.visible == false) {
        return
    }

    ElementWrapper(
        ElementWrapperContext.from(
            info.model,
            ElementWrapperContext.Event(info.model?.clickEvents, info.model?.actionPayload)
        )
    ) {
        DCStyleContainer(
            style = style
        ) {
            DCButton(
                model = model,
                contentList = contentList
            )
        }
    }
}
