package events

import app.lorlavex.LorlaVexEventBuilder
import zendesk.conversationkit.android.ConversationKitEvent

/** The events that block adds, in the order it adds them. */
fun buildEvents(block: (LorlaVexEventBuilder) -> Unit): List<ConversationKitEvent> =
    LorlaVexEventBuilder { block(this) }.events
