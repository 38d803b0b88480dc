/*
 * Removes the new-messages divider state stored for the view model's current conversation.
 */
package app.conversation2

class ClearNewMessagesDividerAction(
    private val store: ConversationScreenViewModel
) {
    suspend fun clearNewMessagesDivider() {
        store.newMessagesDividerHandler.remove(store.getConversationId())
    }
}
