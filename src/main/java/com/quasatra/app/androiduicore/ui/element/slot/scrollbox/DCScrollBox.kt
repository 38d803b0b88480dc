package com.quasatra.app.androiduicore.ui.element.slot.scrollbox

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quasatra.app.androiduicore.presentation.style.DCStyleContainer

/** A scroll box: its items in a row that scrolls sideways, with its prev and next items at the ends. */
@Composable
fun RenderScrollBoxElement(info: DCScrollBoxInfo) {
    if (info.model?.visible == false) return
    DCStyleContainer(style = info.style) {
        Row {
            info.prevItems()
            Row(Modifier.weight(1f, fill = false).horizontalScroll(rememberScrollState())) {
                info.items.forEach { it() }
            }
            info.nextItems()
        }
    }
}
