/*
 * Wires the conversation view's rendering into the message log config. updated rebuilds the config
 * with its state mapped through ConversationStateMapper, and takes each reply, message, media,
 * field, form, toggle and bottom-reached handler from view.rendering as it is at mapping time.
 */
package app.conversation2

import messagelog.MessageLogConfig
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

internal class MessageLogRenderingMapper(private val view: ConversationScreenView) : (MessageLogConfig) -> MessageLogConfig {

    override fun invoke(messageLogRendering: MessageLogConfig): MessageLogConfig {
        return messageLogRendering.updated {
            messageLogState = ConversationStateMapper(view).invoke(messageLogRendering.messageLogState)
            onReplyClick = view.rendering.onReplySelected
            onMessageClick = view.rendering.onMessageClick
            theme = view.rendering.actionHandler
            onEntryClick = view.rendering.onMediaSelected
            onStringPair = view.rendering.onFieldChanged
            onStringSubmit = view.rendering.onCustomAction
            onFieldListChange = view.rendering.onFormSubmit
            onBooleanChange = view.rendering.onToggle
            onFieldEdit = view.rendering.onFieldValueChanged
            // The switch-change and retry listeners read view.rendering only when they fire, so
            // they follow later renderings instead of the one captured here.
            onSwitchChange = LoadMoreOnFocusListener(view)
            onRetry = RetryLoadMoreListener(view)
            onLoadMore = view.rendering.onBottomReached
        }
    }

}
