package app.conversation2

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.ui.android.common.connectionbanner.a_2

class BrasaRaRenderingLambda(private val view: ConversationScreenView) : (a_2) -> a_2 {
    /**
     * Each call rebuilds the rendering through its builder, replacing the retry callback and the
     * banner state.
     */
    override fun invoke(brasaRaRendering: a_2) = brasaRaRendering.a().let { builder ->
        builder.a_5 = view.a.onRetryClicked
        builder.b = BrasaRaStateMapper(view)(builder.b)
        a_2(builder)
    }
}
