/*
 * Signals a sign-in for a user who is already signed in.
 */
package zendesk.conversationkit.android.internal.exception

class UserAlreadyLoggedInException : IllegalStateException("This user is already signed in")
