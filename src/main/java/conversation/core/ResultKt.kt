/*
 * Unwraps a result, returning the success value or throwing its cause.
 */
package conversation.core

fun <T> ConversationResult<T>.getOrThrow(): T = when (this) {
	is ConversationResult.Success -> value
	is ConversationResult.Failure -> throw cause
}
