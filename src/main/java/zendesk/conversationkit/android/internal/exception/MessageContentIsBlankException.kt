/*
 * Signals a message whose text content is blank.
 */
package zendesk.conversationkit.android.internal.exception

class MessageContentIsBlankException : IllegalStateException("The message has no text")
