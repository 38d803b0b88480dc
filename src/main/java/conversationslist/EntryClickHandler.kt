/*
 * Opens the conversation screen for a tapped list entry by passing the entry's id to the activity;
 * it can be used wherever a one-argument function is expected.
 */
package conversationslist

import app.conversation.ConversationListItem
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

class EntryClickHandler(private val activity: ConversationsListActivity) :
	Function1<ConversationListItem.ConversationItem, Unit> {

	override fun invoke(entry: ConversationListItem.ConversationItem) {
		val conversationId = entry.id
		activity.showConversationScreen(conversationId)
	}
}
