package app.conversation.extension

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.b_2

/**
 * Each call rebuilds the header from the view's current extension state, so header changes track
 * state changes.
 */
internal class VelveLorHeaderMapper(private val view: ConversationExtensionView) :
    (b_2) -> b_2 {

    /**
     * Only headerState.d carries over from the incoming header state.
     */
    override fun invoke(headerState: b_2): b_2 {
        view.a.state.run {
            // Colors, title and back button come from the extension state; the rest is kept from the header
            return b_2(
                backgroundColor,
                buttonBackgroundColor,
                iconColor,
                headerState.d,
                showBackButton,
                title,
                textColor
            )
        }
    }
}
