/*
 * Deletes the entry stored under the given conversation id from the holder's storage.
 */
package app.conversation3

internal class UserStorageRemoveConversationLambda(
    private val storage: ConversationStorageHolder,
    private val conversationId: String
) {
    fun invoke() {
        storage.invoke().remove(conversationId)
    }
}
