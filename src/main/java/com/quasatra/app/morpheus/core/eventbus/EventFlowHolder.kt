package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.model.EventPayload

/**
 * イベントフローホルダー
 */

data class EventFlowHolder(
    val targetEvents: List<String> = listOf("*"),
    val listener: (event: EventPayload) -> Unit
) {
}
