/*
 * Updates an ImageViewerState from the coordinator and the screen state. The image URL comes from
 * the coordinator's imageUri, the toolbar icon placeholder from its statusColor, and
 * messagingTheme from the theme's primary colour. Title, description and toolbar icon URL keep
 * their current values.
 */
package app.conversation2

import imageviewer.ImageViewerState

internal class ImageViewerStateMapper(
    private val imageViewerArgs: ImageViewerCoordinator,
    private val imageViewerStateHolder: ConversationScreenState
) : (ImageViewerState) -> ImageViewerState {

    override fun invoke(imageViewerState: ImageViewerState): ImageViewerState {
        return imageViewerState
            .copy(
                imageUrl = imageViewerArgs.imageUri,
                imageTitle = imageViewerState.imageTitle,
                imageDescription = imageViewerState.imageDescription,
                imageToolbarIconUrl = imageViewerState.imageToolbarIconUrl,
                toolBarIconPlaceHolder = imageViewerArgs.statusColor,
                messagingTheme = imageViewerStateHolder.messagingTheme.primaryColor
            )
    }

}
