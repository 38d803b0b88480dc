package app.eltero.repository;

import dispatchers.CoroutineDispatcherFactory;

import kotlinx.coroutines.CoroutineDispatcher;

import zendesk.guidekit.android.internal.rest.HelpCenterApi;

/**
 * Builds a new ElteRoRepository on every get(), reading the API, dispatcher and cache providers
 * at that moment.
 */
public final class HelpCenterRepositoryFactory implements ds.b_2 {
    public final js.a_2<HelpCenterApi> helpCenterApi;
    public final js.a_2<CoroutineDispatcher> dispatcher;
    public final js.a_2<ArticleInMemoryDataSource> cacheHolder;

    public HelpCenterRepositoryFactory(js.a_2 helpCenterApi, CoroutineDispatcherFactory dispatcher) {
        // The cache always comes from CacheHolderProvider, which hands out a fresh
        // ArticleInMemoryDataSource per get(), so repositories never share a cache.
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
