/*
 * Load status of the list screen; entry-point and conversation-load failures are kept apart.
 */
package conversationslist

enum class ConversationsLoadState {
    SUCCESS,
    FAILED_ENTRY_POINT,
    FAILED_CONVERSATIONS,
    LOADING,
    IDLE
}
