/*
 * Builds a NavigationContext from the app id, the set of paths, the event emitter, the navigator
 * and a coroutine scope, and exposes it to the composable subtree through LocalNavigationContext.
 * Code under NavigationProvider reads the context from that local.
 */
package com.quasatra.app.androiduicore.presentation.context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.rememberCoroutineScope

import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter

import kotlinx.coroutines.CoroutineScope

/**
 * Every constructor argument is null here, in contrast to the fully populated context that
 * NavigationProvider builds.
 */
val defaultNavigationContext = NavigationContext(null, null, null, null, null)

/**
 * The default factory throws, so reading this local with no NavigationProvider above it fails
 * during composition.
 */
val LocalNavigationContext: ProvidableCompositionLocal<NavigationContext> = compositionLocalOf {
    error("LocalNavigationContext error")
}

@Composable
fun NavigationProvider(
    appId: String,
    paths: Set<String>,
    eventEmitter: IEventEmitter,
    navigator: Navigator,
    scope: CoroutineScope = rememberCoroutineScope(),
    content: @Composable () -> Unit,
) {
    // A fresh context is built on every composition.
    val context = NavigationContext(paths, scope, eventEmitter, appId, navigator)

    CompositionLocalProvider(
        LocalNavigationContext provides context,
    ) {
        content()
    }
}
