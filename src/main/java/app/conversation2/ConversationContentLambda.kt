/*
 * Wraps a call to the activity's T in a composable function object that can be passed as content.
 */
package app.conversation2

import androidx.compose.runtime.Composable
import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity

class ConversationContentLambda(private val activity: ConversationComposeActivity): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        activity.T()
    }

}
