/*
 * Routes a header menu item to the matching callback of the view's current rendering, reading the
 * rendering on every call rather than capturing it once.
 */
package app.conversation.extension

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderState.MenuItem

internal class HeaderActionHandler(
    private val view: ConversationExtensionView
) : (MenuItem) -> Unit {

    override fun invoke(action: MenuItem) {
        when (action) {
            MenuItem.CLOSE -> view.rendering.onCloseClick()
            MenuItem.BACK -> view.rendering.onBackClick()
        }
    }
}
