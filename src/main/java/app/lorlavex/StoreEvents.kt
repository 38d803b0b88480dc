package app.lorlavex

import conversation.core.ConversationResult
import zendesk.conversationkit.android.ConversationKitEvent

// The events each effect publishes to the client's listeners (LorlaVexStore.dispatch).

class ActivityReceivedEvents(private val effect: ActionResult.ActivityReceived) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        builder.add { ConversationKitEvent.ActivityEventReceived(effect.activityEvent) }
        builder.addIfNotNull(effect.conversation, ConversationCreatedMapper)
    }
}

class UserRefreshedEvents(private val effect: ActionResult.UserRefreshed) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        val result = effect.result
        if (result is ConversationResult.Success) builder.add { ConversationKitEvent.UserUpdated(result.value) }
    }
}

class ConversationCreatedEvents(private val effect: ActionResult.ConversationCreated) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        val result = effect.result
        if (result is ConversationResult.Success) builder.add { ConversationKitEvent.ConversationAdded(result.value) }
    }
}

/** A loaded, refreshed or updated conversation: listeners get its new state. */
private class ConversationResultEvents(private val result: ConversationResult<*>) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        val conversation = (result as? ConversationResult.Success)?.value as? zendesk.conversationkit.android.model.Conversation
        builder.addIfNotNull(conversation, ConversationCreatedMapper)
    }
}

class ConversationLoadedEvents(private val effect: ActionResult.ConversationLoaded) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) = ConversationResultEvents(effect.result)(builder)
}

class ConversationRefreshedEvents(private val effect: ActionResult.ConversationRefreshed) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) = ConversationResultEvents(effect.result)(builder)
}

class ConversationUpdatedEvents(private val effect: ActionResult.ConversationUpdated) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) = ConversationResultEvents(effect.result)(builder)
}

class MessageReceivedEvents(private val effect: ActionResult.MessageReceived) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        builder.add(MessageEventLambda(effect))
    }
}

class MessagesLoadedEvents(private val effect: ActionResult.MessagesLoaded) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        builder.addIfNotNull(effect.conversation, ConversationCreatedMapper)
    }
}

/** The pending copy of a message being sent. */
class MessagePreparedEvents(private val effect: ActionResult.MessagePrepared) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        builder.add { ConversationKitEvent.MessageUpdated(effect.message, effect.conversationId) }
    }
}

/** The message as the send left it: sent, or failed. */
class MessageSentEvents(private val effect: ActionResult.MessageSent) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        builder.add { ConversationKitEvent.MessageUpdated(effect.message, effect.conversationId) }
    }
}

class TokenReceivedEvents(private val effect: ActionResult.TokenReceived) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        builder.add { ConversationKitEvent.PushTokenUpdated(effect.token) }
    }
}

class StatusUpdatedEvents(private val effect: ActionResult.StatusUpdated) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        builder.add { ConversationKitEvent.ConnectionStatusChanged(effect.status) }
    }
}

/** The visit type is the caller's result; no listener needs it. */
class AppDataLoadedEvents(@Suppress("unused") private val effect: ActionResult.AppDataLoaded) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) = Unit
}

class AccessResetEvents(private val effect: ActionResult.AccessReset) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        builder.add(LogoutEventMapper(effect.result))
    }
}
