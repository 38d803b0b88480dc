package zendesk.ui.android.conversation.conversationextension.conversationextensionheader

import androidx.annotation.ColorInt

/** The extension sheet's header: its colours, whether it offers back and close, and its title. */
data class ConversationExtensionHeaderState(
    @ColorInt val backgroundColor: Int = 0,
    @ColorInt val buttonBackgroundColor: Int = 0,
    @ColorInt val iconColor: Int = 0,
    val showCloseButton: Boolean = true,
    val showBackButton: Boolean = false,
    val title: String = "",
    @ColorInt val textColor: Int = 0,
) {
    /** The header's buttons, as onMenuItemClicked gets them. */
    enum class MenuItem { CLOSE, BACK }
}
