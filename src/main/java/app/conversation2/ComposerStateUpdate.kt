/*
 * Derives the composer's render state from the conversation view's current screen state and
 * messaging theme, discarding the state passed in.
 */
package app.conversation2

import ui.composer.ComposerRenderState
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/**
 * Updates composer state to match the conversation view
 */
class ComposerStateUpdate(
        val conversationView: ConversationScreenView
) : Function1<ComposerRenderState, ComposerRenderState> {
    override operator fun invoke(state: ComposerRenderState): ComposerRenderState {
        val conversationState = conversationView.rendering.screenState
        val theme             = conversationState.messagingTheme

        // Input is enabled as the inverse of blockChatInput, so a blocked chat yields false; the
        // composer text is taken from the screen state rather than the previous composer state.
        return ComposerRenderState(
                !conversationState.blockChatInput,
                conversationState.cameraSupported,
                conversationState.gallerySupported,
                conversationState.isAttachmentsEnabled,
                conversationState.messageComposerVisibility,
                4096,
                theme.headerColor,
                theme.accentColor,
                theme.accentColor,
                theme.accentColor,
                conversationState.composerText
        )
    }
}
