/*
 * Rewrites a header rendering from the current screen view. The builder receives a fresh state,
 * computed by HeaderStateUpdate from the same view, and the view's onRetry callback as its content
 * before it is rebuilt.
 */
package app.conversation2

import zendesk.conversationheader.ConversationHeaderRendering
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

internal class HeaderRenderingLambda(
    private val view: ConversationScreenView
) : Function1<ConversationHeaderRendering, ConversationHeaderRendering> {

    override fun invoke(conversationHeaderRendering: ConversationHeaderRendering): ConversationHeaderRendering {
        return conversationHeaderRendering.toBuilder().run {
            state = HeaderStateUpdate(view).invoke(state)
            content = view.rendering.onRetry
            build()
        }
    }
}
