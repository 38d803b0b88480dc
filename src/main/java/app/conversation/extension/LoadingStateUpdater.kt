/*
 * Ignores the incoming state and always returns a visible indicator. Its color is the view's
 * rendering state indicatorColor, read each time the updater is invoked.
 */
package app.conversation.extension

import loadingindicator.LoadingIndicatorState
import zendesk.ui.android.conversation.conversationextension.ConversationExtensionView

class LoadingStateUpdater(private val view: ConversationExtensionView) :
    (LoadingIndicatorState) -> LoadingIndicatorState {

    override fun invoke(state: LoadingIndicatorState): LoadingIndicatorState =
        LoadingIndicatorState(
            showLoadingIndicator = true,
            indicatorColor = view.rendering.state.indicatorColor
        )
}
