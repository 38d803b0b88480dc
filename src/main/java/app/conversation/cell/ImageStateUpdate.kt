/*
 * Fills an image cell state from a message's image content, the theme and fixed layout sizes,
 * keeping any fields not named through copy.
 */
package app.conversation.cell

import android.net.Uri
import android.view.ViewGroup
import app.conversation.ConversationStrings
import app.conversation.imagecell.ImageState
import app.conversation.imagecell.ImageViewTheme
import ui.messages.MessageItem
import zendesk.conversationkit.android.model.MessageContent

internal class ImageStateUpdate(
    private val image: MessageContent.Image,
    private val imageView: ViewGroup,
    private val imageItem: MessageItem.ImageMessageContainer,
    private val imageTheme: ImageViewTheme,
    private val maxWidth: Int,
    private val maxHeight: Int,
    private val padding: Int,
    private val cornerRadius: Int,
    private val bottomMargin: Int,
) : (ImageState) -> ImageState {

    override fun invoke(state: ImageState): ImageState {
        // thumbnail is null whenever localUri is null, while mediaUrl is parsed unconditionally;
        // the placeholder color resolves against the theme's context but errorText uses the image
        // view's context; width and height take the maximum values exactly as given.
        return state.copy(
            uri = Uri.parse(image.mediaUrl),
            thumbnail = image.localUri?.let { Uri.parse(it) },
            contentDescription = image.altText,
            accessibilityText = image.text,
            placeholderBackgroundColor = ColorIds.imageBackground(
                imageItem.message.content,
                imageTheme.context,
            ),
            width = maxWidth,
            height = maxHeight,
            padding = padding,
            cornerRadius = cornerRadius,
            bottomMargin = bottomMargin,
            errorText = imageView.context.getString(ConversationStrings.zma_image_loading_error),
            frameStyle = ColorIds.imageCellState(imageItem.shape, imageItem.direction),
        )
    }
}
