/*
 * A single-method callback that receives each ConversationKitEvent, meant to run on the main
 * thread.
 */
package conversation.core

import androidx.annotation.MainThread
import zendesk.conversationkit.android.ConversationKitEvent

fun interface EventListener {
	@MainThread
	fun onEvent(event: ConversationKitEvent)
}
