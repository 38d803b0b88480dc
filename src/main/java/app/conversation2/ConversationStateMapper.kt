/*
 * Projects the conversation view's current screen state onto a message log state, renaming fields
 * where the two models differ, such as scrollToTheBottom to shouldScrollToBottom and
 * mapOfDisplayedForms to mapOfDisplayedFields.
 */
package app.conversation2

import messagelog.MessageLogState
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/*
 * Converts the conversation screen state into the message log state
 */
internal class ConversationStateMapper(
        val conversationView: ConversationScreenView
) : Function1<MessageLogState, MessageLogState> {
    /**
     * The incoming state is ignored; each call rereads conversationView.rendering, so the result
     * reflects whatever rendering the view holds at that moment.
     */
    override operator fun invoke(state: MessageLogState): MessageLogState {
        val conversationState       = conversationView.rendering.screenState

        return MessageLogState(
                messageLogEntryList        = conversationState.messageLog,
                shouldScrollToBottom       = conversationState.scrollToTheBottom,
                mapOfDisplayedFields       = conversationState.mapOfDisplayedForms,
                shouldAnnounceMessage      = conversationState.shouldAnnounceMessage,
                shouldSeeLatestViewVisible = conversationState.shouldSeeLatestViewVisible,
                showPostbackErrorBanner    = conversationState.showPostbackErrorBanner,
                postbackErrorText          = conversationState.postbackErrorText,
                messagingTheme             = conversationState.messagingTheme
        )
    }
}
