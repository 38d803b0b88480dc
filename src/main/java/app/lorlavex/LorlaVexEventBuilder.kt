/*
 * Runs the given block against the new builder during construction, so the events list is already
 * filled when the constructor returns; addIfNotNull skips null items.
 */
package app.lorlavex

import zendesk.conversationkit.android.ConversationKitEvent

class LorlaVexEventBuilder(
    block: LorlaVexEventBuilder.() -> Unit
) {
    val events: ArrayList<ConversationKitEvent> = ArrayList()

    fun <T> addIfNotNull(
        item: T?,
        block: T.() -> ConversationKitEvent
    ) {
        if (item == null) return
        events.add(item.block())
    }

    fun add(
        block: () -> ConversationKitEvent
    ) {
        events.add(block())
    }

    init {
        block(this)
    }
}
