/*
 * Bundles the message log's callbacks, link opener and MessageLogState into one read-only object
 * built from a MessageLogConfigBuilder. The constructor copies each builder value once, so later
 * changes to that builder do not reach the config. updated makes a changed copy: it loads a fresh
 * builder with every current value, runs the caller's block on it, and builds a new config,
 * leaving this one as it was.
 */
package messagelog

import messaging.DefaultUriHandler as ConversationScreenDefault
import messaging.LinkOpener
import ui.conversation.ConversationalAction as ConversationAction
import ui.messages.MessageItem
import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageAction
import zendesk.ui.android.conversation.form.DisplayedField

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
     * Gives a config holding every builder default.
     */
    constructor() : this(MessageLogConfigBuilder())

    /** A config with this one's values, changed by [update] (MessageLogRenderingMapper). */
    fun updated(update: MessageLogConfigBuilder.() -> Unit) = MessageLogConfig(MessageLogConfigBuilder().also {
        // Each property must be copied here; one left out would fall back to its builder default
        // on every call to updated.
        it.onReplyClick = onReplyClick
        it.onMessageClick = onMessageClick
        it.theme = theme
        it.onEntryClick = onEntryClick
        it.onFieldListChange = onFieldListChange
        it.onBooleanChange = onBooleanChange
        it.onFieldEdit = onFieldEdit
        it.onSwitchChange = onSwitchChange
        it.onLoadMore = onLoadMore
        it.onRetry = onRetry
        it.onStringPair = onStringPair
        it.onStringSubmit = onStringSubmit
        it.messageLogState = messageLogState
    }.apply(update))


    /**
     * Defaults come from DefaultCallbacks, ConversationScreenDefault and a default
     * MessageLogState.
     */
    internal class MessageLogConfigBuilder internal constructor() {
        internal var onReplyClick: (MessageAction.Reply) -> Unit = DefaultCallbacks.onReplyClick
        internal var onMessageClick: (Message) -> Unit = DefaultCallbacks.onMessageClick
        // Despite its name, this holds a LinkOpener.
        internal var theme: LinkOpener = ConversationScreenDefault
        internal var onEntryClick: (ConversationAction) -> Unit = DefaultCallbacks.onEntryClick
        internal var onFieldListChange: (List<Field>, MessageItem.FormMessageContainer) -> Unit =
            DefaultCallbacks.onFieldListChange
        internal var onBooleanChange: (Boolean) -> Unit = DefaultCallbacks.onBooleanChange
        internal var onFieldEdit: (DisplayedField, String) -> Unit = DefaultCallbacks.onFieldEdit
        // These three defaults are inline do-nothing lambdas, not DefaultCallbacks entries, so
        // each builder gets fresh instances.
        internal var onSwitchChange: (Boolean) -> Unit = { _ -> }
        internal var onLoadMore: () -> Unit = { }
        internal var onRetry: () -> Unit = { }
        internal var onStringPair: (String, String) -> Unit = DefaultCallbacks.onStringPair
        internal var onStringSubmit: (String) -> Unit = DefaultCallbacks.onStringSubmit
        internal var messageLogState: MessageLogState = MessageLogState()
    }

}
