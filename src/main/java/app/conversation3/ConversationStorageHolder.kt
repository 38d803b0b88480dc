package app.conversation3

import storage.KeyValueStorage

/** Gives the storage that conversations are kept in; the storage lambdas ask it again on every call. */
internal class ConversationStorageHolder(private val storage: () -> KeyValueStorage) {
    fun invoke(): KeyValueStorage = storage()
}
