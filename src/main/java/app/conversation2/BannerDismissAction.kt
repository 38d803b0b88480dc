/*
 * Runs whatever onPostbackSelected callback the view's rendering holds at the moment of
 * invocation, not at construction.
 */
package app.conversation2


import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView

class BannerDismissAction(private val view: ConversationScreenView) : Function0<Unit> {
    override fun invoke() {
        view.rendering.onPostbackSelected.invoke()
    }
}
