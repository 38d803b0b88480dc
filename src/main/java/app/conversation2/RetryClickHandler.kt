/*
 * A zero-argument callback that reads the view's rendering each time it is invoked and calls that
 * rendering's onScrollEnd.
 */
package app.conversation2

import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

internal class RetryClickHandler(
    private val view: ConversationScreenView
) : Function0<Unit> {

    override fun invoke() {
        view.rendering.onScrollEnd()
    }
}
