package app.conversation2

import android.content.Context
import app.render.ErrorRendering
import ui.state.UiStrings
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

/**
 * Adds the load-more failure text and a click handler to the given retry error rendering.
 */
internal class LoadMoreErrorRenderer(
    private val context: Context,
    private val view: ConversationScreenView,
) : (ErrorRendering) -> ErrorRendering {

    /**
     * Both the state update and the retry handler get the same view, so the failure text and the
     * retry act on one screen.
     */
    override fun invoke(retryErrorRendering: ErrorRendering): ErrorRendering {
        // Looked up on every call, so each rendering uses the string for the current
        // configuration.
        val failedToLoadText = context.getString(UiStrings.zuia_load_more_messages_failed_to_load)
        val builder = retryErrorRendering.copy()
        // LoadMoreErrorStateUpdate, in no file, is TapToRetryStateUpdate (view, context, text).
        builder.updateState(TapToRetryStateUpdate(view, context, failedToLoadText))
        builder.onRetry = RetryClickHandler(view)
        return ErrorRendering(builder)
    }
}
