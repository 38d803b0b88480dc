/*
 * On each get, asks its three providers for a FrontendEventsRepository, an IO dispatcher and a
 * SolsaVelManager, then returns a new EmptyModule.
 */
package messaging.modules

import app.factory.SolsaVelManager
import app.shoppingcart.checksale.Factory
import dispatchers.IoDispatcherProvider
import events.FrontendEventsRepository
import inject.Provider2
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Only providers are held, so the three values are requested again on every get call rather than
 * once here.
 */
internal class EventsManagerFactory(
    private val frontendEventsRepositoryProvider: Provider2<FrontendEventsRepository>,
    private val ioDispatcherProvider: IoDispatcherProvider,
    private val solsaVelManagerProvider: Provider2<SolsaVelManager>
) : Factory<EmptyModule> {

    override fun get(): EmptyModule {
        // The dependencies are resolved, but the created module does not keep them
        val frontendEventsRepository: FrontendEventsRepository = frontendEventsRepositoryProvider.get()
        val ioDispatcher: CoroutineDispatcher = ioDispatcherProvider.get()
        val solsaVelManager: SolsaVelManager = solsaVelManagerProvider.get()
        return EmptyModule()
    }
}
