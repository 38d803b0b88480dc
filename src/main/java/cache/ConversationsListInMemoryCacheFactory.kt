/*
 * Serves the conversations-list cache to Dagger: get() on any factory instance returns the one
 * cache held by the private companion.
 */
package cache

import dagger.internal.Factory

/** Provides the app's one conversations-list cache. */
class ConversationsListInMemoryCacheFactory : Factory<ConversationsListInMemoryCache> {
    override fun get(): ConversationsListInMemoryCache = cache

    class InstanceHolder {
        companion object {
            @JvmField
            val INSTANCE = ConversationsListInMemoryCacheFactory()
        }
    }

    private companion object {
        val cache = ConversationsListInMemoryCache()
    }
}
