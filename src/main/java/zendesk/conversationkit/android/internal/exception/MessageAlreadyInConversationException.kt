/*
 * Signals a duplicate: the message already belongs to that conversation.
 */
package zendesk.conversationkit.android.internal.exception

class MessageAlreadyInConversationException : IllegalStateException("The message is already in the conversation")
