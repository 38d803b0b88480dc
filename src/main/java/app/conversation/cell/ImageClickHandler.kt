/*
 * Handles a click on an image message according to the item's status, not the URI.
 */
package app.conversation.cell

import link.LinkSource
import messaging.LinkOpener
import ui.messages.MessageItem
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageStatus

internal class ImageClickHandler(
    private val imageItem: MessageItem.ImageMessageContainer,
    private val linkOpener: LinkOpener,
    private val onMessageFailedClicked: (Message) -> Unit,
) : (String) -> Unit {

    override fun invoke(uri: String) {
        // Sent opens the URI as LinkSource.IMAGE; Failed ignores the URI and hands the item's own
        // message to the failure callback.
        when (imageItem.status) {
            is MessageStatus.Sent -> linkOpener.openLink(uri, LinkSource.IMAGE)
            is MessageStatus.Failed -> onMessageFailedClicked.invoke(imageItem.message)
            else -> {
                // clicks in any other state are ignored
            }
        }
    }
}
