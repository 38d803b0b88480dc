/*
 * Hands a ContentIds.PageUiState down the composable subtree through LocalPageContext.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

import unnamed.ContentIds

/**
 * The default factory throws, so reading this local needs a PageContextProvider somewhere above.
 */
val LocalPageContext: ProvidableCompositionLocal<ContentIds.PageUiState> = compositionLocalOf {
    error("LocalPageContext error")
}

/**
 * A PageUiState built with 0.
 */
val defaultPageUIState = ContentIds.PageUiState(0)

@Composable
fun PageContextProvider(uiState: ContentIds.PageUiState, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalPageContext provides uiState,
    ) {
        content()
    }
}
