/*
 * A function object that finishes the given activity when invoked, so it can serve as a callback.
 */
package app.conversation2

import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity

class FinishActivityAction(private val activity: ConversationComposeActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
