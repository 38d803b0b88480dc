package app.conversation.cell

import ui.messages.MessageItem
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageStatus

/** A tapped image: a sent one hands its media URL to onUriClicked, a failed one its message to onMessageClicked. */
internal class ImageActionHandler(
    private val imageItem: MessageItem.ImageMessageContainer,
    private val onUriClicked: (String) -> Unit,
    private val image: MessageContent.Image,
    private val onMessageClicked: (Message) -> Unit,
) : (String) -> Unit {

    override fun invoke(uri: String) {
        when (imageItem.status) {
            is MessageStatus.Sent -> onUriClicked(image.mediaUrl)
            is MessageStatus.Failed -> onMessageClicked(imageItem.message)
            else -> Unit
        }
    }
}
