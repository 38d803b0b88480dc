/*
 * Dispatches a TYPING_START activity for the given conversation through the typing events' view
 * model.
 */
package app.conversation2

import lorlavex.model.ActivityData

internal suspend fun sendTypingStart(typingEvents: ConversationTypingEvents, conversationId: String) {
    typingEvents.conversationScreenViewModel.dispatchAction(
        ConversationAction.SendActivityData(ActivityData.TYPING_START, conversationId)
    )
}
