/*
 * Signals that no further conversation may be created for this user.
 */
package zendesk.conversationkit.android.internal.exception

class CantCreateConversationException : IllegalStateException("This integration doesn't allow the user to create more conversations")
