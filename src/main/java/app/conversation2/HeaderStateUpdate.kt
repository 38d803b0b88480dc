/*
 * Replaces a header state wholesale from the view's current screen state and ignores the incoming
 * state argument. Title and description are copied directly and the toolbar image URL is parsed
 * into a Uri. The theme's primaryColor fills two color slots, and its contrast fills two more.
 */
package app.conversation2

import android.net.Uri
import zendesk.conversationheader.ConversationHeaderState
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

class HeaderStateUpdate(
    private val view: ConversationScreenView
) : Function1<ConversationHeaderState, ConversationHeaderState> {
    override fun invoke(state: ConversationHeaderState): ConversationHeaderState {
        val renderState = view.rendering.screenState
        return ConversationHeaderState(
            renderState.title,
            renderState.description,
            Uri.parse(renderState.toolbarImageUrl),
            renderState.messagingTheme.primaryColor,
            renderState.messagingTheme.primaryColor,
            renderState.messagingTheme.contrast,
            renderState.messagingTheme.contrast
        )
    }
}
