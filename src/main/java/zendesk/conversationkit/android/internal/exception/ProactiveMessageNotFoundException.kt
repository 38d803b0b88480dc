/*
 * Signals a proactive message id that matches no proactive message.
 */
package zendesk.conversationkit.android.internal.exception

class ProactiveMessageNotFoundException : IllegalStateException("No proactive message with this id")
