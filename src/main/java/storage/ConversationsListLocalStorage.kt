package storage

import zendesk.messaging.android.internal.conversationslistscreen.conversation.cache.ConversationsListUIPersistenceItem

/**
 * The author name and avatar last seen in each conversation, kept on the device for the list's rows,
 * in the storage that ConversationsListStorageProvider opens.
 */
class ConversationsListLocalStorage(private val storage: KeyValueStorage) {

    fun saveItem(item: ConversationsListUIPersistenceItem) {
        storage.put(ConversationsListUIPersistenceItem::class.java, item, item.conversationId)
    }

    fun getItem(id: String): ConversationsListUIPersistenceItem? = storage.get(id, ConversationsListUIPersistenceItem::class.java)
}
