/*
 * Signals a request for older messages that this conversation does not have.
 */
package zendesk.conversationkit.android.internal.exception

class ConversationHasNoPreviousMessagesException : IllegalStateException("The conversation has no older messages")
