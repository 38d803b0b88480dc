/*
 * Signals that a given conversation id matches no conversation.
 */
package zendesk.conversationkit.android.internal.exception

class ConversationNotFoundException : IllegalStateException("No conversation with this id")
