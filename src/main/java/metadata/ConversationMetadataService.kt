package metadata

/** The metadata the app sets for the next conversations and messages, sent with them. */
class ConversationMetadataService {
    private val metadata = LinkedHashMap<String, Any>()

    @Synchronized
    fun setMetadata(values: Map<String, Any>) {
        metadata.putAll(values)
    }

    @Synchronized
    fun clear() {
        metadata.clear()
    }

    @Synchronized
    fun getMetadata(): Map<String, Any>? = if (metadata.isEmpty()) null else LinkedHashMap(metadata)
}
