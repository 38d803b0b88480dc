/*
 * Supplies repositories that combine an API provider, a dispatcher factory and an in-memory
 * article cache. The cache provider is not a constructor argument; it is the CacheHolderProvider
 * singleton, which builds a fresh data source on every call. As a result each ElteRoRepository
 * gets its own cache, and repositories share no cached articles.
 */
package app.eltero.repository;

import dispatchers.CoroutineDispatcherFactory;

import kotlinx.coroutines.CoroutineDispatcher;

import zendesk.guidekit.android.internal.rest.HelpCenterApi;

/**
 * Builds a new ElteRoRepository on every get(), reading the API, dispatcher and cache providers
 * at that moment.
 */
public final class HelpCenterRepositoryFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<HelpCenterApi> helpCenterApi;
    public final javax.inject.Provider<CoroutineDispatcher> dispatcher;
    public final javax.inject.Provider<ArticleInMemoryDataSource> cacheHolder;

    public HelpCenterRepositoryFactory(javax.inject.Provider helpCenterApi, CoroutineDispatcherFactory dispatcher) {
        CacheHolderProvider cacheHolder = CacheHolderProvider.InstanceHolder.INSTANCE;
        this.helpCenterApi = helpCenterApi;
        this.dispatcher = dispatcher;
        this.cacheHolder = cacheHolder;
    }

    @Override
    public final Object get() {
        return new ElteRoRepository(this.helpCenterApi.get(), this.dispatcher.get(), this.cacheHolder.get());
    }
}
