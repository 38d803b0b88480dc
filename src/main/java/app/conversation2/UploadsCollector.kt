package app.conversation2

import runtimepermission.ComposerState
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Launches the dispatch of each collected uploads list and then refreshes the composer state
 */
class UploadsCollector(
        val coordinator: ConversationScreenCoordinator,
        val composerState: ComposerState
) : FlowCollector<List<*>> {
    /**
     * The dispatch runs in its own coroutine, so refresh() runs without waiting for the uploads to
     * be dispatched.
     */
    override suspend fun emit(uploads: List<*>) {
        coordinator.coroutineScope.launch {
            dispatchUploadFiles(uploads.filterIsInstance<upload.FileDto>(), coordinator)

        }

        composerState.complete()
    }
}
