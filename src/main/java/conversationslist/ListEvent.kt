/*
 * Defines the payload-free actions the list screen can dispatch, such as RetryLoad sent by
 * RetryLoadLambda.
 */
package conversationslist

sealed interface ListEvent {
    object RetryLoad: ListEvent
    object ScrollEnd: ListEvent
    object CreateConversation: ListEvent
    object ConnectionLost: ListEvent
    object ConversationTap: ListEvent
    object DismissCreateConversationError: ListEvent
}
