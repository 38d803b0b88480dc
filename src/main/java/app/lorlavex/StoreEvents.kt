/*
 * Each class wraps one ActionResult effect and, when invoked with a LorlaVexEventBuilder, appends
 * the ConversationKitEvents that the effect calls for. They do this either with add and a lambda
 * or with addIfNotNull and a mapper. The loaded, refreshed, updated and text effects all delegate
 * to the private ConversationResultEvents. That class adds an event only when the result is a
 * Success holding a Conversation. MessageSentEvent and SystemErrorHandler differ from the rest:
 * they build a single event for a mapper to call rather than taking the builder.
 */
package app.lorlavex

import conversation.core.ConversationResult
import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.model.Message

// The events each effect publishes to the client's listeners (LorlaVexStore.dispatch).

class ActivityReceivedEvents(private val effect: ActionResult.ActivityReceived) : (LorlaVexEventBuilder) -> Unit {
    /**
     * The activity event is always added. The effect's conversation is then handed to addIfNotNull
     * with ConversationCreatedMapper.
     */
    override fun invoke(builder: LorlaVexEventBuilder) {
        builder.add { ConversationKitEvent.ActivityEventReceived(effect.activityEvent) }
        builder.addIfNotNull(effect.conversation, ConversationCreatedMapper)
    }
}

class UserRefreshedEvents(private val effect: ActionResult.UserRefreshed) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        // A failed refresh publishes nothing; on success, listeners get the user held in the
        // result.
        val result = effect.result
        if (result is ConversationResult.Success) builder.add { ConversationKitEvent.UserUpdated(result.value) }
    }
}

/** A conversation added to the user's: listeners (the conversations list) get a new row. */
class ConversationAddedEvents(private val effect: ActionResult.ConversationAdded) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        val result = effect.result
        // A failed load adds no event. Only a Success produces ConversationAdded.
        if (result is ConversationResult.Success) builder.add { ConversationKitEvent.ConversationAdded(result.value) }
    }
}

/** A loaded, refreshed or updated conversation: listeners get its new state. */
private class ConversationResultEvents(private val result: ConversationResult<*>) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        // Two safe casts: a Failure, or a Success whose value is not a Conversation, both give
        // null, and that null is what addIfNotNull receives.
        val conversation = (result as? ConversationResult.Success)?.value as? zendesk.conversationkit.android.model.Conversation
        builder.addIfNotNull(conversation, ConversationCreatedMapper)
    }
}

class ConversationLoadedEvents(private val effect: ActionResult.ConversationLoaded) : (LorlaVexEventBuilder) -> Unit {
    /**
     * Uses the shared success-only conversation event, as do the refreshed, updated and text
     * effects below.
     */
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
        // The whole effect goes to MessageEventLambda, which decides the events.
        builder.add(MessageEventLambda(effect))
    }
}

class TextLoadedEvents(private val effect: ActionResult.TextLoaded) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) = ConversationResultEvents(effect.result)(builder)
}

class TextUpdatedEvents(private val effect: ActionResult.TextUpdated) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) = ConversationResultEvents(effect.result)(builder)
}

/** The pending copy of a message being sent. */
class MessagePreparedEvents(private val effect: ActionResult.MessagePrepared) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        // The pending copy is published as an update to a message in the effect's conversation.
        builder.add { ConversationKitEvent.MessageUpdated(effect.message, effect.conversationId) }
    }
}

/** The message as the send left it (sent, or failed), for MessageEventMapper. */
class MessageSentEvent(private val state: ActionResult.MessageResult) : (Message) -> ConversationKitEvent {
    /**
     * Pairs whatever message the mapper passes in with the conversation id of the send.
     */
    override fun invoke(message: Message) = ConversationKitEvent.MessageUpdated(message, state.conversationId)
}

/** The page of older messages that ConversationListEventMapper tells (none when loading failed). */
class SystemErrorHandler(
    private val messages: List<Message>,
    private val state: ActionResult.LoadMoreMessagesResult,
) : () -> ConversationKitEvent {
    /**
     * Carries the request's conversation id and beforeTimestamp, so listeners know which
     * conversation and which point in time the page belongs to.
     */
    override fun invoke() = ConversationKitEvent.MessagesLoaded(messages, state.conversationId, state.beforeTimestamp)
}

class TokenReceivedEvents(private val effect: ActionResult.TokenReceived) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        // The new push token goes to listeners unchanged.
        builder.add { ConversationKitEvent.PushTokenUpdated(effect.token) }
    }
}

class StatusUpdatedEvents(private val effect: ActionResult.StatusUpdated) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        // Both device-network changes and realtime-channel changes end up here whenever the effect
        // is a StatusUpdated.
        builder.add { ConversationKitEvent.ConnectionStatusChanged(effect.status) }
    }
}

/** The visit type is the caller's result; no listener needs it. */
class AppDataLoadedEvents(@Suppress("unused") private val effect: ActionResult.AppDataLoaded) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) = Unit
}

class AccessResetEvents(private val effect: ActionResult.AccessReset) : (LorlaVexEventBuilder) -> Unit {
    override fun invoke(builder: LorlaVexEventBuilder) {
        // LogoutEventMapper builds the event from the reset's result; UserLevelProcessor's logout
        // always sets that result to Success(Unit).
        builder.add(LogoutEventMapper(effect.result))
    }
}
