/*
 * Refreshes the composer's attachment flags by copying the captured screen state. Gallery and
 * camera support come from the coordinator's attachment intents and attachment enablement from its
 * feature flag manager, all read on each invoke.
 */
package app.conversation2

internal class InputStateUpdate(
    private val store: ConversationScreenCoordinator,
    private val composerState: ConversationScreenState
) : (ConversationScreenState) -> ConversationScreenState {
    // The incoming state is not used; the captured state is copied instead.
    override fun invoke(input: ConversationScreenState): ConversationScreenState {
        return with(composerState) {
            copy(
                gallerySupported = store.attachmentIntents.isGallerySupported(),
                cameraSupported = store.attachmentIntents.isCameraSupported(),
                isAttachmentsEnabled = store.featureFlagManager.isAttachmentsEnabled
            )
        }
    }

}
