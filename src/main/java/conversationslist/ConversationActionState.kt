/*
 * Four states a conversation action can be in: success, failure, loading or idle.
 */
package conversationslist

enum class ConversationActionState {
    SUCCESS,
    FAILED,
    LOADING,
    IDLE
}
