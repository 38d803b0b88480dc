/*
 * Suspends on the activity's conversation screen view model setup and returns its result.
 */
package app.conversation2

import zendesk.messaging.android.internal.conversationscreen.ConversationComposeActivity

class SetupViewModelContinuation2(private val activityHolder: ConversationComposeActivity) {
    suspend fun invoke() = activityHolder.setupConversationScreenViewModel()
}
