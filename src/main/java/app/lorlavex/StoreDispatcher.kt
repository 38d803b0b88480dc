package app.lorlavex

import conversation.core.ConversationResult

/** Takes a UserAction through the current access level and answers with its result. */
interface StoreDispatcher {
    suspend fun <T> dispatch(action: UserAction): ConversationResult<T>
}
