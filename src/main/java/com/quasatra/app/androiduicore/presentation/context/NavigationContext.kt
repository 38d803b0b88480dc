package com.quasatra.app.androiduicore.presentation.context

import com.quasatra.app.androiduicore.presentation.navigation.Navigator
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import kotlinx.coroutines.CoroutineScope

/** What an href needs to be followed: the page set's paths, a scope, the bus, the app and its navigator. */
data class NavigationContext(
    val paths: Set<String>?,
    val scope: CoroutineScope?,
    val eventEmitter: IEventEmitter?,
    val appId: String?,
    val navigator: Navigator?,
)
