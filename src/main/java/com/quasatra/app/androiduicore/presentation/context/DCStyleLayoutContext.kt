package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * The layout a styled element hands its children: the element type it comes from, its justify and
 * items values, and whether children fill the width.
 */
data class DCStyleLayoutMeta(
    val fromElementType: String? = null,
    val justify: String? = null,
    val items: String? = null,
    val fillWidth: Boolean = false,
) {
    /** A child of a full-width box takes a whole line. */
    val isBoxBlockLine: Boolean get() = fillWidth
}

val LocalDCStyleLayoutContext: ProvidableCompositionLocal<DCStyleLayoutMeta> = compositionLocalOf {
    DCStyleLayoutMeta()
}

@Composable
fun DCStyleContextProvider(meta: DCStyleLayoutMeta, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalDCStyleLayoutContext provides meta) {
        content()
    }
}
