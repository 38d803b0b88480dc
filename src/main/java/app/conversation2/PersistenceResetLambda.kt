package app.conversation2

import zendesk.messaging.android.internal.conversationscreen.cache.MessagingUIPersistence

/**
 * Applies the default conversation id to the given [MessagingUIPersistence].
 */
internal class PersistenceResetLambda: (MessagingUIPersistence) -> Any? {

    /**
     * The same value is passed on every call; the instance holds no other state.
     */
    private val defaultConversationId = ""

    /**
     * Returns whatever `MessagingUIPersistence.a` returns, always with `null` and `5` as the last
     * arguments.
     */
    override fun invoke(messagingUIPersistence: MessagingUIPersistence) =
        MessagingUIPersistence.a(messagingUIPersistence, defaultConversationId, null, 5)
}
