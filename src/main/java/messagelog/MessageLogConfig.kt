package messagelog

import messaging.ConversationScreenDefault
import messaging.LinkOpener
import ui.actions.ConversationAction
import ui.messages.MessageItem
import zendesk.lorlavex.android.model.Field
import zendesk.lorlavex.android.model.Message
import zendesk.lorlavex.android.model.MessageAction
import zendesk.ui.android.conversation.form.DisplayedField

/**
 * Every value is copied from the builder once at construction, so later changes to the builder
 * never reach an existing config.
 */
internal class MessageLogConfig(builder: MessageLogConfigBuilder) {
    val onReplyClick = builder.onReplyClick
    val onMessageClick = builder.onMessageClick
    val theme = builder.theme
    val onEntryClick = builder.onEntryClick
    val onFieldListChange = builder.onFieldListChange
    val onBooleanChange = builder.onBooleanChange
    val onFieldEdit = builder.onFieldEdit
    val onSwitchChange = builder.onSwitchChange
    val onLoadMore = builder.onLoadMore
    val onRetry = builder.onRetry
    val onStringPair = builder.onStringPair
    val onStringSubmit = builder.onStringSubmit
    val messageLogState = builder.messageLogState

    /**
     * Builds a config that uses only the builder defaults.
     */
    constructor() : this(MessageLogConfigBuilder())


    /**
     * Every callback defaults to a no-op, so a config works even when the builder sets nothing.
     */
    internal class MessageLogConfigBuilder internal constructor() {
        internal var onReplyClick: (MessageAction.Reply) -> Unit = DefaultCallbacks.onReplyClick
        internal var onMessageClick: (Message) -> Unit = DefaultCallbacks.onMessageClick
        // The default theme is ConversationScreenDefault, typed as LinkOpener.
        internal var theme: LinkOpener = ConversationScreenDefault
        internal var onEntryClick: (ConversationAction) -> Unit = DefaultCallbacks.onEntryClick
        internal var onFieldListChange: (List<Field>, MessageItem.FormMessageContainer) -> Unit =
            DefaultCallbacks.onFieldListChange
        internal var onBooleanChange: (Boolean) -> Unit = DefaultCallbacks.onBooleanChange
        internal var onFieldEdit: (DisplayedField, String) -> Unit = DefaultCallbacks.onFieldEdit
        // These three defaults are new lambdas, not shared instances from DefaultCallbacks.
        internal var onSwitchChange: (Boolean) -> Unit = { _ -> }
        internal var onLoadMore: () -> Unit = { }
        internal var onRetry: () -> Unit = { }
        internal var onStringPair: (String, String) -> Unit = DefaultCallbacks.onStringPair
        internal var onStringSubmit: (String) -> Unit = DefaultCallbacks.onStringSubmit
        // Starts from an empty log with no scrolling, no announcement and no error banner.
        internal var messageLogState: MessageLogState = MessageLogState()
    }

}
