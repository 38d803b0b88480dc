package app.conversation.extension

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.b_2

internal class HeaderActionHandler(
    private val view: ConversationExtensionView
) : (b_2.a_2) -> Unit {

    /**
     * Routes header CLOSE and BACK to onCloseClick and onBackClick on view.a.
     */
    override fun invoke(action: b_2.a_2) {
        when (action) {
            b_2.a_2.CLOSE -> view.a.onCloseClick()
            b_2.a_2.BACK -> view.a.onBackClick()
        }
    }
}
