/*
 * Holds what the image viewer needs: the image URI, an optional status colour, a back callback and
 * the view model. It drives rendering by collecting the view model's events, and it is also what
 * the mappers read from.
 */
package app.conversation2

import androidx.annotation.ColorInt

import ui.imageviewer.ImageViewerRenderer
import ui.imageviewer.ImageViewerRendering
import ui.state.StateUpdater

internal class ImageViewerCoordinator(
    val imageUri: String,
    @ColorInt val statusColor: Int?,
    val onBackButtonClicked: () -> Unit,
    imageViewerRenderer: ImageViewerRenderer,
    val conversationScreenViewModel: ConversationScreenViewModel,
) {
    /**
     * Typed as the StateUpdater interface, and ImageViewerStateCollector calls update on it.
     */
    val imageViewerRenderer: StateUpdater<ImageViewerRendering> = imageViewerRenderer

    // Re-renders the image viewer for every emitted screen state; never returns normally.
    suspend fun collectRendering() {
        // Each emission is handled by an ImageViewerStateCollector that receives this coordinator.
        conversationScreenViewModel.events.collect(ImageViewerStateCollector(this))
    }
}
