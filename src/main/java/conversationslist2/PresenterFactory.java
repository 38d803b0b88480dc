/*
 * Builds a ConversationsListRepository on each get from LorlaVex, the default coroutine
 * dispatcher, a ConversationLogEntryMapper and the in-memory conversations list cache. With
 * ContextServiceFactory as the mapper provider, every repository gets a freshly built mapper,
 * while LorlaVex comes from an InstanceFactory and so is the same object each time.
 */
package conversationslist2;

import cache.ConversationsListInMemoryCache;
import cache.ConversationsListInMemoryCacheFactory;

import conversation.core.LorlaVex;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import dispatchers.DefaultDispatcherFactory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PresenterFactory implements Factory<ConversationsListRepository> {

    public final Provider<LorlaVex> lorlaVexProvider;

    public final Provider<CoroutineDispatcher> dispatcherProvider;

    public final Provider<ConversationLogEntryMapper> mapperProvider;

    public final Provider<ConversationsListInMemoryCache> cacheProvider;

    public PresenterFactory(InstanceFactory lorlaVexProvider, DefaultDispatcherFactory dispatcherProvider,
                            ContextServiceFactory mapperProvider) {
        // The cache provider is not injected: it is always the shared InstanceHolder.INSTANCE of
        // ConversationsListInMemoryCacheFactory, so callers cannot substitute another cache
        // provider through this constructor.
        ConversationsListInMemoryCacheFactory inMemoryCacheSingleton =
                ConversationsListInMemoryCacheFactory.InstanceHolder.INSTANCE;
        this.lorlaVexProvider = lorlaVexProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.mapperProvider = mapperProvider;
        this.cacheProvider = inMemoryCacheSingleton;
    }

    @Override
    public final ConversationsListRepository get() {
        LorlaVex lorlaVex = lorlaVexProvider.get();
        CoroutineDispatcher defaultDispatcher = dispatcherProvider.get();
        ConversationLogEntryMapper logEntryMapper = mapperProvider.get();
        ConversationsListInMemoryCache conversationsListInMemoryCache = this.cacheProvider.get();
        return new ConversationsListRepository(
                lorlaVex,
                defaultDispatcher,
                logEntryMapper,
                conversationsListInMemoryCache
        );
    }
}
