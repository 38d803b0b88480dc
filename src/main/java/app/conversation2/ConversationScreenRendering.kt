/*
 * Holds the callbacks and screen state a conversation screen is drawn with. A mutable Builder
 * collects them, each starting as a no-op lambda or a DefaultCallbacks entry. The outer class
 * copies every builder property into a read-only val once, at construction. Changes made to the
 * builder after that are not seen by an existing rendering, so a new rendering must be built to
 * change what the screen does.
 */
package app.conversation2

import ui.messages.MessageItem
import ui.conversation.ConversationalAction
import messagelog.DefaultCallbacks
import messaging.DefaultUriHandler
import messaging.LinkOpener
import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageAction
import zendesk.ui.android.conversation.form.DisplayedField

/**
 * Pass a configured Builder to get a rendering. Each val below takes the builder property of the
 * same name, except isTyping.
 */
class ConversationScreenRendering(builder: Builder) {

    val onToggle = builder.onToggle

    val onRetry = builder.onRetry

    val onTextInput = builder.onTextInput

    val onIndexSelected = builder.onIndexSelected

    val onReplySelected = builder.onReplySelected

    val onMessageClick = builder.onMessageClick

    val onRefresh = builder.onRefresh

    val actionHandler = builder.actionHandler

    val onMediaSelected = builder.onMediaSelected

    val onFieldChanged = builder.onFieldChanged

    val onFormSubmit = builder.onFormSubmit

    val onLinkClick = builder.onLinkClick

    val onUrlClick = builder.onUrlClick

    val onCancel = builder.onCancel

    val inputStyle = builder.inputStyle

    val onFieldValueChanged = builder.onFieldValueChanged

    val onSliderStart = builder.onSliderStart

    val onSliderEnd = builder.onSliderEnd

    val onScrollEnd = builder.onScrollEnd

    val onBottomReached = builder.onBottomReached

    val onPostbackSelected = builder.onPostbackSelected

    val onCustomAction = builder.onCustomAction

    /**
     * Copies the builder's onTyping Boolean flag under a different name; it is a value, not a
     * callback.
     */
    val isTyping = builder.onTyping

    val screenState = builder.screenState

    /**
     * Builds from a fresh Builder, so every callback keeps its default and screenState is a new
     * ConversationScreenState.
     */
    constructor() : this(Builder())

    class Builder {

        var onToggle: (Boolean) -> Unit = {}

        var onRetry: () -> Unit = {}

        var onIndexSelected: (Int) -> Unit = {}

        var onTextInput: (String) -> Unit = {}

        var onReplySelected: (MessageAction.Reply) -> Unit = DefaultCallbacks.onReplyClick

        var onMessageClick: (Message) -> Unit = DefaultCallbacks.onMessageClick

        var onRefresh: () -> Unit = DefaultCallbacks.onEmpty

        // Defaults to the single shared no-op handler (ConversationScreenDefault.instance, in no file).
        var actionHandler: LinkOpener = DefaultUriHandler

        // Takes ActionHandler's ConversationalAction (actions.ConversationAction is in no file).
        var onMediaSelected: (ConversationalAction) -> Unit = {}

        var onFieldChanged: (String, String) -> Unit = DefaultCallbacks.onStringPair

        var onFormSubmit: (List<Field>, MessageItem.FormMessageContainer) -> Unit =
            DefaultCallbacks.onFieldListChange

        var onLinkClick: () -> Unit = {}

        var onUrlClick: (String) -> Unit = {}

        var onCancel: () -> Unit = {}

        var inputStyle: () -> Unit = {}

        // The default ignores both the field and the new value.
        var onFieldValueChanged: (DisplayedField, String) -> Unit = { _, _ -> }

        var onSliderStart: (Double) -> Unit = {}

        var onSliderEnd: (Double) -> Unit = {}

        var onScrollEnd: () -> Unit = {}

        var onBottomReached: () -> Unit = {}

        var onPostbackSelected: () -> Unit = {}

        var onCustomAction: (String) -> Unit = DefaultCallbacks.onStringSubmit

        var onTyping = false

        // The initializer runs once per Builder, so each builder starts with its own
        // ConversationScreenState instance.
        var screenState = ConversationScreenState()
    }
}
