/*
 * Holds an operation's outcome, either a Success value or a Failure cause.
 */
package conversation.core

sealed class ConversationResult<out T> {
	data class Success<T>(val value: T) : ConversationResult<T>()
	data class Failure(val cause: Throwable) : ConversationResult<Nothing>()
}
