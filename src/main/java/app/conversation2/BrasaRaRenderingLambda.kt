/*
 * Rebuilds a connection banner rendering from a given one, replacing its state with one derived
 * from the conversation screen view's current state.
 */
package app.conversation2

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.ui.android.common.connectionbanner.ConnectionBannerRendering

class BrasaRaRenderingLambda(private val view: ConversationScreenView) : (ConnectionBannerRendering) -> ConnectionBannerRendering {
    override fun invoke(brasaRaRendering: ConnectionBannerRendering) = brasaRaRendering.toBuilder().let { builder ->
        builder.onRetryClicked = view.rendering.inputStyle
        builder.state = BrasaRaStateMapper(view)(builder.state)
        // The result is a new rendering built from the modified builder.
        ConnectionBannerRendering(builder)
    }
}
