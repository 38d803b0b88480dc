/*
 * Rebuilds a loading indicator rendering from the incoming one's builder. Its state is replaced
 * through LoadingStateUpdater, so the indicator is shown in the view's color.
 */
package app.conversation.extension

import loadingindicator.LoadingIndicatorRendering
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

internal class LoadingRenderingUpdater(private val view: ConversationExtensionView) :
    (LoadingIndicatorRendering) -> LoadingIndicatorRendering {

    override fun invoke(loadingRendering: LoadingIndicatorRendering): LoadingIndicatorRendering =
        LoadingIndicatorRendering(loadingRendering.toBuilder().apply {
            update(LoadingStateUpdater(view))
        })
}
