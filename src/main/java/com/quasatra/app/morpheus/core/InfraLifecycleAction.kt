package com.quasatra.app.morpheus.core

import java.util.concurrent.CopyOnWriteArrayList

/** One point of the engine's lifecycle: the actions the app injected there run with the machine's context and data. */
class LifecycleAction {
    private val actions = CopyOnWriteArrayList<(context: Any, data: Any?) -> Unit>()

    fun add(action: (context: Any, data: Any?) -> Unit) {
        actions += action
    }

    fun remove(action: (context: Any, data: Any?) -> Unit) {
        actions -= action
    }

    fun execute(context: Any, data: Any?) {
        actions.forEach { it(context, data) }
    }
}

/** The lifecycle points an app can inject actions into: the app's start, the init config's fetch, a page's fetch. */
class InfraLifecycleAction {
    val appInit = LifecycleAction()
    val initConfigFetchBefore = LifecycleAction()
    val initConfigFetchAfter = LifecycleAction()
    val initConfigFetchError = LifecycleAction()
    val pageContentFetchAfter = LifecycleAction()
    val pageContentFetchError = LifecycleAction()
}
