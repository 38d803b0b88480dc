/*
 * Looks up a conversation by its id in the holder's storage, typed as Conversation; the result can
 * be null.
 */
package app.conversation3

import zendesk.conversationkit.android.model.Conversation

internal class UserStorageGetConversationLambda(private val storage: ConversationStorageHolder, private val conversationId: String) {
    fun invoke(): Conversation? {
        return storage.invoke().get<Conversation>(conversationId, Conversation::class.java)
    }
}
