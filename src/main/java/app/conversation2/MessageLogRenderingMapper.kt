package app.conversation2

import messagelog.MessageLogConfig
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

internal class MessageLogRenderingMapper(private val view: ConversationScreenView) : (MessageLogConfig) -> MessageLogConfig {

    override fun invoke(messageLogRendering: MessageLogConfig): MessageLogConfig {
        // Callbacks are read from the view's rendering at mapping time. A later change to the
        // rendering takes effect only after another mapping.
        return messageLogRendering.updated {
            messageLogState = ConversationStateMapper(view).invoke(messageLogRendering.messageLogState)
            onReplyActionSelected = view.rendering.onReplyActionSelected
            onFailedMessageClicked = view.rendering.onFailedMessageClicked
            uriHandler = view.rendering.uriHandler
            onCarouselAction = view.rendering.onCarouselAction
            onSendPostbackMessage = view.rendering.onSendPostbackMessage
            onCopyTextAction = view.rendering.onCopyTextAction
            onFormCompleted = view.rendering.onFormCompleted
            onFormFocusChangedListener = view.rendering.onFormFocusChanged
            onFormDisplayedFieldsChanged = view.rendering.onFormDisplayedFieldsChanged
            // These two listeners keep the view and read its rendering when called, so they see
            // the conversation current at that moment.
            onLoadMoreListener = LoadMoreOnFocusListener(view)
            onRetryLoadMoreClickedListener = RetryLoadMoreListener(view)
            onSeeLatestClickedListener = view.rendering.onSeeLatestClickedListener
        }
    }

}
