/*
 * Stores a conversation in the holder's storage under its own id, the key the get and remove
 * lambdas use.
 */
package app.conversation3

import zendesk.conversationkit.android.model.Conversation

internal class UserStorageSaveConversationLambda(
    private val storage: ConversationStorageHolder,
    private val conversation: Conversation
) {
    fun invoke() {
        storage.invoke().put(Conversation::class.java, conversation, conversation.id)
    }
}
