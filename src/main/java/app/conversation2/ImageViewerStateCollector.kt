/*
 * For each emitted conversation state, asks the coordinator's renderer to update using an
 * ImageViewerRenderingMapper bound to that state.
 */
package app.conversation2

import kotlinx.coroutines.flow.FlowCollector

internal class ImageViewerStateCollector(
    private val imageViewer: ImageViewerCoordinator
) : FlowCollector<ConversationScreenState> {
    override suspend fun emit(value: ConversationScreenState) {
        imageViewer.imageViewerRenderer.update(ImageViewerRenderingMapper(imageViewer, value))
    }
}
