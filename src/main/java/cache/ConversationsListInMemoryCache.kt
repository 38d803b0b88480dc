package cache

import app.conversation.ConversationListItem

/** The conversations list's rows kept while the app runs, by id, in the order first added. */
class ConversationsListInMemoryCache {
    private val items = LinkedHashMap<String, ConversationListItem>()

    /** An id already held keeps its place and takes the new row. */
    @Synchronized
    fun addConversations(entries: List<ConversationListItem>) = entries.forEach { items[it.id] = it }

    @Synchronized
    fun getValues(): List<ConversationListItem> = items.values.toList()

    @Synchronized
    fun clear() = items.clear()
}
