/*
 * Defines the closed set of requests the conversation screen can raise, so a when over
 * ConversationAction can cover every case without an else branch. Requests that carry data are
 * data classes, which gives them value equality and copy, and each of them names the
 * conversationId it targets. Requests without data are singleton objects, compared by identity.
 */
package app.conversation2

import lorlavex.model.ActivityData
import ui.messages.MessageItem.FormMessageContainer
import upload.FileDto as UploadItem
import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.Message

internal sealed class ConversationAction {
    data class SendFormResponse(
        val fields: List<Field>,
        val formMessageContainer: FormMessageContainer,
        val conversationId: String
    ) : ConversationAction()

    data class SendPostbackMessage(
        val conversationId: String,
        val actionId: String,
        val text: String
    ) : ConversationAction()

    /**
     * payload may be null, but metadata must always be supplied, even if only as an empty map.
     */
    data class SendTextMessage(
        val textMessage: String,
        val payload: String?,
        val metadata: Map<String, Any>,
        val conversationId: String
    ) : ConversationAction()

    data class UploadFiles(
        val uploads: List<UploadItem>,
        val conversationId: String
    ) : ConversationAction()

    /**
     * Carries no file list, only the conversation the restored files belong to.
     */
    data class UploadFilesForRestoredUris(val conversationId: String) :
        ConversationAction()

    data class ResendFailedMessage(val failedMessage: Message, val conversationId: String) :
        ConversationAction()

    data class PersistComposerText constructor(
        val conversationId: String,
        val composerText: String
    ) : ConversationAction()

    data class SendActivityData(
        val activityData: ActivityData,
        val conversationId: String
    ) : ConversationAction()

    /**
     * beforeTimestamp is a Double marking the point before which older messages are requested.
     */
    data class LoadMoreMessages constructor(
        val conversationId: String,
        val beforeTimestamp: Double
    ) : ConversationAction()

    object LoadInitialMessages : ConversationAction()

    object ReopenConversation : ConversationAction()

    object ConversationClosed : ConversationAction()

    object ClearComposer : ConversationAction()

    object RetryConnection : ConversationAction()

    object DismissBanner : ConversationAction()

    object ScrollToLatest : ConversationAction()

    object MarkAllRead : ConversationAction()
}
