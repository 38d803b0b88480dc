/*
 * Assembles a SolsaVel from proactive messaging config, a DispatcherService, a ProactiveStore, the
 * ProactiveMessagingService and a coroutine scope, resolving each dependency in field order.
 */
package app.factory;

import app.di.factory.ProactiveConfig;
import app.shoppingcart.checksale.Factory;
import inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import store.ProactiveStore;
import zendesk.android.internal.proactivemessaging.ProactiveMessagingService;

/**
 * Each get() resolves all five providers and returns a new SolsaVel. No instance is kept
 * between calls.
 */
public final class SolsaVelFactory implements Factory {

    public final Provider<ProactiveConfig> config;

    /**
     * When this provider is a DispatcherServiceFactory, each SolsaVel gets its own
     * DispatcherService, since that factory builds a new one on every get.
     */
    public final Provider<DispatcherService> dispatcherService;

    public final Provider<ProactiveStore> store;

    public final Provider<ProactiveMessagingService> proactiveService;

    public final Provider<CoroutineScope> scope;

    public SolsaVelFactory(Provider<ProactiveConfig> config, Provider<DispatcherService> dispatcherService,
                                     Provider<ProactiveStore> store, Provider<ProactiveMessagingService> proactiveService,
                                     Provider<CoroutineScope> scope) {
        this.config = config;
        this.dispatcherService = dispatcherService;
        this.store = store;
        this.proactiveService = proactiveService;
        this.scope = scope;
    }

    @Override
    public final Object get() {
        ProactiveConfig config = this.config.get();
        DispatcherService dispatcherService = this.dispatcherService.get();
        ProactiveStore store = this.store.get();
        ProactiveMessagingService service = proactiveService.get();
        CoroutineScope scope = this.scope.get();
        // SessionFactory also takes a SolsaVel provider; if this factory fills that slot, every
        // new Session gets a new SolsaVel as well.
        return new SolsaVel(
                config,
                dispatcherService,
                store,
                service,
                scope
        );
    }
}
