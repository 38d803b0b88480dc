/*
 * Immutable snapshot of the message log's entries, scroll and announce flags, displayed forms by
 * key, postback error banner and theme; MessageLogState() gives no entries and every flag false.
 */
package messagelog

import ui.form.DisplayedForm
import ui.messages.MessageItem
import ui.messages.MessagingTheme

internal data class MessageLogState(
    val messageLogEntryList: List<MessageItem> = listOf(),
    val shouldScrollToBottom: Boolean = false,
    val mapOfDisplayedFields: Map<String, DisplayedForm> = mutableMapOf(),
    val shouldAnnounceMessage: Boolean = false,
    val shouldSeeLatestViewVisible: Boolean = false,
    val showPostbackErrorBanner: Boolean = false,
    val postbackErrorText: String = "",
    val messagingTheme: MessagingTheme = MessagingTheme.DEFAULT
)
