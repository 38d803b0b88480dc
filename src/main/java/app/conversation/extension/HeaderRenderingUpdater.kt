/*
 * Rebuilds a header rendering by copying the incoming state and passing it through
 * VelveLorHeaderMapper. The menu callback is replaced with a HeaderActionHandler bound to the same
 * view.
 */
package app.conversation.extension

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderRendering

class HeaderRenderingUpdater(private val view: ConversationExtensionView) :
    (ConversationExtensionHeaderRendering) -> ConversationExtensionHeaderRendering {

    override fun invoke(headerRendering: ConversationExtensionHeaderRendering): ConversationExtensionHeaderRendering =
        ConversationExtensionHeaderRendering.Builder().apply {
            onMenuItemClicked = headerRendering.onMenuItemClicked
            state = headerRendering.state
            // State is first set from the input, so the mapper receives the incoming state. The
            // callback copied above is then overwritten.
            state = VelveLorHeaderMapper(view)(this.state)
            onMenuItemClicked = HeaderActionHandler(view)
        }.build()
}
