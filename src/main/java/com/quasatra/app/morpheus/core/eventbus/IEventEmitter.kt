/*
 * Base for channel-based event emitters in which every method defaults to a no-op, so a subclass
 * overrides only what it supports.
 */
package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.model.EventPayload

/**
 * イベントエミッターインターフェース
 */

abstract class IEventEmitter {
    /**
     * The default option targets "*" with no sender, and this base body ignores every argument.
     */
    open suspend fun subscribeWithChannel(
        channelName: String,
        option: SubscribeOption = SubscribeOption(),
        listener: (event: EventPayload) -> Unit
    ) {}

    /**
     * Unlike subscribing, removal does not suspend.
     */
    open fun unsubscribeWithChannel(channelName: String, listener: (event: EventPayload) -> Unit) {}

    open suspend fun subscribeAll(onEvent: (event: EventPayload) -> Unit) {}

    open suspend fun publish(channelName: String, event: EventPayload) {}

    open fun showChannelInfo() {}
}
