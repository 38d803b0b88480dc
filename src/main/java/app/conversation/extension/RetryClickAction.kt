/*
 * A no-argument action that forwards a retry tap to the view rendering's onButtonClick callback.
 */
package app.conversation.extension

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

internal class RetryClickAction(private val view: ConversationExtensionView) : () -> Unit {
    override fun invoke() = view.rendering.onButtonClick()
}
