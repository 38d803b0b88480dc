/*
 * Clears the storage the holder returns, fetched afresh on each call.
 */
package app.conversation3

internal class UserStorageClearLambda(private val storage: ConversationStorageHolder) {
    fun invoke() {
        storage.invoke().clear()
    }
}
