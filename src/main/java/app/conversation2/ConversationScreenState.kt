/*
 * Holds one snapshot of everything the conversation screen shows. Its defaults describe an idle
 * screen with no conversation, no messages and an empty composer.
 */
package app.conversation2

import android.view.View
import conversation.core.ConnectionStatus
import ui.form.DisplayedForm
import ui.messages.LoadMoreStatus
import ui.messages.MessageItem
import ui.messages.MessagingTheme
import ui.messages.TypingUser
import zendesk.conversationkit.android.model.Conversation

data class ConversationScreenState(
    val messagingTheme: MessagingTheme = MessagingTheme.DEFAULT,
    val title: String = "",
    val description: String = "",
    val toolbarImageUrl: String = "",

    val messageLog: List<MessageItem> = emptyList(),
    val conversation: Conversation? = null,
    val blockChatInput: Boolean = false,
    val messageComposerVisibility: Int = View.VISIBLE,
    val connectionStatus: ConnectionStatus? = null,
    val gallerySupported: Boolean = true,
    val cameraSupported: Boolean = true,
    val composerText: String = "",
    val mapOfDisplayedForms: MutableMap<String, DisplayedForm> = mutableMapOf(),
    val typingUser: TypingUser = TypingUser.Nobody,
    val initialText: String = "",
    val showDeniedPermission: Boolean = false,
    val loadMoreStatus: LoadMoreStatus = LoadMoreStatus.NONE,
    val shouldAnnounceMessage: Boolean = false,
    val shouldSeeLatestViewVisible: Boolean = false,
    val isAttachmentsEnabled: Boolean = false,
    val status: RequestStatus = RequestStatus.IDLE,
    val scrollToTheBottom: Boolean = false,
    val mapOfDisplayedPostbackStatuses: MutableMap<String, LoadState> = mutableMapOf(),
    val showPostbackErrorBanner: Boolean = false,
    val postbackErrorText: String = "",
    val restoredUris: List<String> = emptyList()
)
