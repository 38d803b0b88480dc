package zendesk.messaging.android.internal.conversationscreen.conversationextension

import ui.messages.MessagingTheme

/**
 * Where the extension's page is: idle, loading, loaded or failed, with the pages before it, the
 * theme, the title and the URL (VelveLorStateCollector applies each to the sheet).
 */
sealed class ConversationExtensionEvent(
    val backStack: List<String>,
    val theme: MessagingTheme,
    val title: String,
    val url: String,
) {
    class Failed(backStack: List<String>, theme: MessagingTheme, title: String, url: String) :
        ConversationExtensionEvent(backStack, theme, title, url)

    class Idle(backStack: List<String>, theme: MessagingTheme, title: String, url: String) :
        ConversationExtensionEvent(backStack, theme, title, url)

    class Loading(backStack: List<String>, theme: MessagingTheme, title: String, url: String) :
        ConversationExtensionEvent(backStack, theme, title, url)

    class Loaded(backStack: List<String>, theme: MessagingTheme, title: String, url: String) :
        ConversationExtensionEvent(backStack, theme, title, url)
}
