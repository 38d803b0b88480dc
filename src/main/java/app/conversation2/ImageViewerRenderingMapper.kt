/*
 * Rebuilds the image viewer rendering for one conversation state. It starts from the current
 * rendering's back callback and state and runs that state through ImageViewerStateMapper. It then
 * replaces the back callback with InvokeCallbackAction bound to the coordinator.
 */
package app.conversation2

import ui.imageviewer.ImageViewerRendering

internal class ImageViewerRenderingMapper(
    private val imageViewer: ImageViewerCoordinator,
    private val state: ConversationScreenState,
) : Function1<ImageViewerRendering, ImageViewerRendering> {
    override fun invoke(currentRendering: ImageViewerRendering): ImageViewerRendering {
        return ImageViewerRendering(ImageViewerRendering.Builder().also { builder ->
            builder.onBackButtonClicked = currentRendering.onBackButtonClicked
            builder.state = currentRendering.state
            builder.state = ImageViewerStateMapper(imageViewer, state).invoke(builder.state)
            // The back callback copied above is always replaced here, so only the mapped state
            // carries over from the current rendering.
            builder.onBackButtonClicked = InvokeCallbackAction(imageViewer)
        })
    }
}
