package app.conversation3

import zendesk.lorlavex.android.model.Conversation

internal class UserStorageSaveConversationLambda(
    private val storage: ConversationStorageHolder,
    private val conversation: Conversation
) {
    fun invoke() {
        // Keyed by conversation.id, the key the get and remove lambdas use.
        storage.invoke().save(Conversation::class.java, conversation, conversation.id)
    }
}
