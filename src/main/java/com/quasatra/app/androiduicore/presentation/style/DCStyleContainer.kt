package com.quasatra.app.androiduicore.presentation.style

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.quasatra.app.androiduicore.presentation.context.DCStyleContextProvider
import com.quasatra.app.androiduicore.presentation.context.LocalDCStyleLayoutContext
import com.quasatra.app.morpheus.model.valueobject.Color
import com.quasatra.app.morpheus.model.valueobject.Style
import androidx.compose.ui.graphics.Color as ComposeColor

/** "#rrggbb" or "#aarrggbb" as a Compose color; null when it is not one. */
fun Color.toComposeColor(): ComposeColor? =
    runCatching { ComposeColor(android.graphics.Color.parseColor(value)) }.getOrNull()

/**
 * Draws an element's style around its content (background, padding, full width when the layout
 * asks for it) and hands the children the element's layout (type, justify, items).
 */
@Composable
fun DCStyleContainer(
    elementType: String? = null,
    style: Style?,
    content: @Composable () -> Unit,
) {
    val layoutMeta = LocalDCStyleLayoutContext.current
    val background = style?.backgroundColor?.toComposeColor()
    val modifier = Modifier
        .then(if (layoutMeta.isBoxBlockLine) Modifier.fillMaxWidth() else Modifier)
        .then(if (background != null) Modifier.background(background) else Modifier)
        .then(if (style?.padding != null) Modifier.padding(style.padding.dp) else Modifier)
    DCStyleContextProvider(
        layoutMeta.copy(
            fromElementType = elementType ?: layoutMeta.fromElementType,
            justify = style?.justify,
            items = style?.items,
        )
    ) {
        Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
            content()
        }
    }
}
