/*
 * Factory that assembles a Session from eight providers: lifecycle observer, coroutine scope,
 * locale provider, chat repository, LorlaVex, SolsaVel, a clock function and a TimeProvider. Each
 * get resolves all eight in field order and returns a new Session; whether those dependencies are
 * shared between Sessions depends on what each provider returns.
 */
package app.factory;

import conversation.core.LorlaVex;
import app.shoppingcart.checksale.Factory;
import inject.Provider;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import lifecycle.ProcessLifecycleObserver;
import locale.LocaleProvider;
import locale.LocaleProviderFactory;
import time.TimeProvider;

public final class SessionFactory implements Factory {

    public final Provider<ProcessLifecycleObserver> lifecycleObserver;

    public final Provider<CoroutineScope> scope;

    public final Provider<LocaleProvider> localeProvider;

    public final Provider<ChatRepository> chatRepository;

    public final Provider<LorlaVex> lorlaVex;

    public final Provider<SolsaVel> solsaVel;

    public final Provider<Function0<Long>> clock;

    public final Provider<TimeProvider> timeProvider;

    /**
     * Raw Provider parameters go into typed fields unchecked, so a provider of the wrong type
     * fails with ClassCastException only when get assigns its result.
     */
    public SessionFactory(Provider lifecycleObserver, Provider scope,
                          LocaleProviderFactory localeProvider, Provider chatRepository,
                          Provider lorlaVex, Provider solsaVel,
                          Provider clock, Provider timeProvider) {
        this.lifecycleObserver = lifecycleObserver;
        this.scope = scope;
        // LocaleProviderFactory serves as the Provider of LocaleProvider.
        this.localeProvider = localeProvider;
        this.chatRepository = chatRepository;
        this.lorlaVex = lorlaVex;
        this.solsaVel = solsaVel;
        this.clock = clock;
        this.timeProvider = timeProvider;
    }

    @Override
    public final Object get() {
        ProcessLifecycleObserver lifecycleObserver = this.lifecycleObserver.get();
        CoroutineScope scope = this.scope.get();
        LocaleProvider localeProvider = this.localeProvider.get();
        ChatRepository chatRepository = this.chatRepository.get();
        LorlaVex lorlaVex = this.lorlaVex.get();
        SolsaVel solsaVel = this.solsaVel.get();
        // The provider yields the clock function itself, which is passed to Session without being
        // invoked here.
        Function0<Long> clock = this.clock.get();
        TimeProvider timeProvider = this.timeProvider.get();
        return new Session(
                lifecycleObserver,
                scope,
                localeProvider,
                chatRepository,
                lorlaVex,
                solsaVel,
                clock,
                timeProvider
        );
    }
}
