/*
 * Supplies the element UI provider, the scaffold UI provider and an optional icon font family to
 * the subtree as composition locals. The content is then wrapped in a skeleton host given
 * SkeletonState.Show.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

import com.quasatra.app.androiduicore.ui.element.ElementUIProvider
import com.quasatra.app.androiduicore.ui.scaffold.ScaffoldUIProvider

val LocalElementUIContent: ProvidableCompositionLocal<ElementUIProvider> = compositionLocalOf {
    error("LocalElementUIContent error")
}

val LocalScaffoldUIContent: ProvidableCompositionLocal<ScaffoldUIProvider> = compositionLocalOf {
    error("LocalScaffoldUIContent error")
}

/**
 * Unlike the two locals above, a read with no provider gives null rather than an error, so callers
 * must handle a missing font family.
 */
val LocalIconFontFamily: ProvidableCompositionLocal<IconFontFamily?> = compositionLocalOf {
    null
}

@Composable
fun ProvidesDCCommonCompositionLocals(
    elementUIContent: ElementUIProvider,
    scaffoldUIContent: ScaffoldUIProvider,
    iconFontFamily: IconFontFamily?,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalElementUIContent provides elementUIContent,
        LocalScaffoldUIContent provides scaffoldUIContent,
        LocalIconFontFamily provides iconFontFamily,
    ) {
        // The skeleton host sits inside CompositionLocalProvider, so the host and content both see
        // the three locals.
        ProvideSkeletonHost(SkeletonState.Show) {
            content()
        }
    }
}
