package collections

/** The conversations list's rows, read-only, as the list screen's state holds them. */
class ConversationList<out T>(private val items: List<T>) : List<T> by items {
    override fun equals(other: Any?) = other is ConversationList<*> && items == other.items

    override fun hashCode() = items.hashCode()

    companion object {
        fun <T> create(items: List<T>): ConversationList<T> = ConversationList(items.toList())
    }
}

object ConversationListFactory {
    fun <T> create(items: List<T>): ConversationList<T> = ConversationList.create(items)
}
