package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.text.font.FontFamily

/** The icon font that icon texts are drawn in. */
data class IconFontFamily(val fontFamily: FontFamily)

/** Whether elements that wait for data draw their skeleton. */
enum class SkeletonState { Show, Hide }

val LocalSkeletonState = compositionLocalOf { SkeletonState.Hide }

@Composable
fun ProvideSkeletonHost(state: SkeletonState, content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalSkeletonState provides state) {
        content()
    }
}
