/*
 * Produces a message composer rendering wired to the conversation view: the view's callbacks
 * replace the composer's, and the composer state is rebuilt from the view's screen state through
 * ComposerStateUpdate.
 */
package app.conversation2

import ui.composer.MessageComposerRendering
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/**
 * Builds the message composer rendering with the callbacks and state of the conversation view
 */
class MessageComposerRenderer(
        val conversationView: ConversationScreenView
) : Function1<MessageComposerRendering, MessageComposerRendering> {
    override operator fun invoke(messageComposerRendering: MessageComposerRendering): MessageComposerRendering {
        val builder = MessageComposerRendering.Builder()

        builder.onSendButtonClicked = messageComposerRendering.onSendButtonClicked
        builder.onTyping            = messageComposerRendering.onTyping
        builder.onTextChanges       = messageComposerRendering.onTextChanges
        builder.state               = messageComposerRendering.state

        // Sending text and pressing the attach button route to the view rendering's onTextInput
        // and onIndexSelected callbacks.
        builder.onSendButtonClicked = conversationView.rendering.onTextInput
        builder.onAttachButtonClicked = conversationView.rendering.onIndexSelected
        builder.onTyping = conversationView.rendering.onLinkClick
        builder.onTextChanges = conversationView.rendering.onUrlClick

        // ComposerStateUpdate ignores its argument, so the resulting state depends only on the
        // view's screen state.
        builder.state = ComposerStateUpdate(conversationView).invoke(builder.state)

        return MessageComposerRendering(builder)
    }
}
