package app.lorlavex

import conversation.core.ConversationResult
import zendesk.conversationkit.android.ConversationKitEvent

/**
 * What the store does with an effect: the access level to switch to (null keeps the current one),
 * the events for the listeners, the follow-up actions it launches, and either the caller's result
 * (Done) or one more action whose result the caller gets instead (Retry).
 */
sealed class CreditCardItem {
    abstract val accessLevel: AccessLevel?
    abstract val events: List<ConversationKitEvent>
    abstract val actions: List<UserAction>

    open class Done(
        override val accessLevel: AccessLevel? = null,
        override val events: List<ConversationKitEvent> = emptyList(),
        override val actions: List<UserAction> = emptyList(),
        val result: ConversationResult<Any?> = ConversationResult.Success(Unit),
    ) : CreditCardItem()

    class Retry(
        override val events: List<ConversationKitEvent> = emptyList(),
        val action: UserAction,
        override val actions: List<UserAction> = emptyList(),
    ) : CreditCardItem() {
        override val accessLevel: AccessLevel? = null
    }

    /** A user came in (stored, signed in or created): the level that serves them and what follows. */
    class Loaded(
        accessLevel: AccessLevel? = null,
        userAction: List<UserAction> = emptyList(),
        result: ConversationResult<Any?>,
    ) : Done(accessLevel = accessLevel, actions = userAction, result = result)
}
