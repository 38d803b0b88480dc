/*
 * Removes the entry keyed by persistedUi from the persistence's c, then returns what
 * MessagingUIPersistence.a builds from that persistence and c.
 */
package app.conversation2

import zendesk.messaging.android.internal.conversationscreen.cache.MessagingUIPersistence

class PersistedEntryRemover(
    private val persistedUi: String
) : (MessagingUIPersistence) -> MessagingUIPersistence {
    override fun invoke(messagingUIPersistence: MessagingUIPersistence): MessagingUIPersistence {
        messagingUIPersistence.c.remove(persistedUi)
        return MessagingUIPersistence.a(messagingUIPersistence, null, messagingUIPersistence.c, 3)
    }
}
