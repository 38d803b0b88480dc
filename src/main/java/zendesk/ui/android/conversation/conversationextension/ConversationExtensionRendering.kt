package zendesk.ui.android.conversation.conversationextension

import androidx.annotation.ColorInt

/** The colours the extension view draws its loading indicator and retry line in. */
data class ConversationExtensionColors(
    @ColorInt val indicatorColor: Int = 0,
    @ColorInt val retryTextColor: Int = 0,
)

/** What the extension view tells its host: the page loaded, its title, a failed page, a link tapped, retry. */
data class ConversationExtensionRendering(
    val onPageLoaded: () -> Unit = {},
    val onTitleChanged: (String?) -> Unit = {},
    val onError: () -> Unit = {},
    val onUrlClicked: (String) -> Unit = {},
    val onRetry: () -> Unit = {},
    val colors: ConversationExtensionColors = ConversationExtensionColors(),
)
