package conversationslist

import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListComposeActivity

/**
 * Forwards a selected conversation id to the activity.
 */
class OpenConversationAction(private val activity: ConversationsListComposeActivity) : Function1<String, Unit> {

    /**
     * The id is passed on unchanged. Empty or unknown ids are not checked.
     */
    override fun invoke(conversationId: String) {
        activity.W(conversationId)
    }
}
