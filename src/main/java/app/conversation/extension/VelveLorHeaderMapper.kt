package app.conversation.extension

import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView
import zendesk.ui.android.conversation.conversationextension.conversationextensionheader.ConversationExtensionHeaderState

/**
 * Each call rebuilds the header from the view's current extension state, so header changes track
 * state changes.
 */
internal class VelveLorHeaderMapper(private val view: ConversationExtensionView) :
    (ConversationExtensionHeaderState) -> ConversationExtensionHeaderState {

    /**
     * Only headerState.showCloseButton carries over from the incoming header state.
     */
    override fun invoke(headerState: ConversationExtensionHeaderState): ConversationExtensionHeaderState {
        view.rendering.state.run {
            // Colors, title and back button come from the extension state; the rest is kept from the header
            return ConversationExtensionHeaderState(
                backgroundColor,
                buttonBackgroundColor,
                iconColor,
                headerState.showCloseButton,
                showBackButton,
                title,
                textColor
            )
        }
    }
}
