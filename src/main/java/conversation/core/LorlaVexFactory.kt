package conversation.core

import android.content.Context
import app.lorlavex.ConnectionSource
import app.lorlavex.ConnectivityObserver
import app.lorlavex.LorlaVexDependencies
import app.lorlavex.LorlaVexStore
import app.lorlavex.EffectMapper
import app.lorlavex.EffectProcessor
import app.lorlavex.UserAction
import app.lorlavex.UserActionProcessorRepository
import connection.ConnectionHandler
import lorlavex.model.Config
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import metadata.ConversationMetadataService
import scope.ScopeHolder

/**
 * Builds the object graph for one kit. Each create call makes its own scopes, connection handler
 * and store.
 */
class LorlaVexFactory(private val context: Context) {
    suspend fun create(
        settings: LorlaVexSettings,
        config: Config,
    ): LorlaVex {
        val injector = LorlaVexDependencies(
            context = context,
            config = config,
            settings = settings,
        )

        // SupervisorJob keeps one failing child coroutine from cancelling its siblings in the
        // holder's scope.
        val dispatcher = SupervisorJob()
        val scopeHolder = ScopeHolder(
            CoroutineScope(injector.dispatchers.default() + dispatcher),
        )
        val connectivityObserver = ConnectivityObserver(
            connectivityManager = injector.connectivityManager,
        )
        val effectMapper = EffectMapper()
        val userActionProcessorRepository = UserActionProcessorRepository(
            api = injector.api,
            storeHolder = scopeHolder,
            provider = injector.provider,
            clock = injector.clientDtoProvider,
            crypto = injector.client,
            connectivityObserver = connectivityObserver,
            metadataManager = injector.metadataManager(),
            integrationIds = settings,
            config = config,
        )
        val effectProcessor = EffectProcessor(
            effectMapper = effectMapper,
            userActionProcessorRepository = userActionProcessorRepository,
            localeProvider = injector.localeProvider,
        )
        // The store runs in its own scope with its own SupervisorJob. Cancelling this scope leaves
        // scopeHolder's scope running, and the reverse also holds.
        val scope = CoroutineScope(injector.dispatchers.default() + SupervisorJob())
        // The same builder instance goes to both the connection handler and the connection source.
        val accessLevelBuilder = injector.provider.accessLevelBuilder()
        val connectionFactory = injector.api.connection(config.app.appId, config.baseUrl)
        val connectionHandler = ConnectionHandler(
            integrationIds = settings,
            config = config,
            connectionFactory = connectionFactory,
            clientInformationDataProvider = injector.clientDtoProvider,
            infoStorage = injector.provider.storage(config.app.appId),
            accessLevelBuilder = accessLevelBuilder,
            solsaVelStorage = injector.provider.solsaVelStorage(),
            metadataProvider = injector.metadataManager(),
        )
        val connectionSource = ConnectionSource(
            connectionHandler = connectionHandler,
            handler = accessLevelBuilder,
        )

        val store = LorlaVexStore(
            integrationIds = settings,
            config = config,
            effectProcessor = effectProcessor,
            coroutineScope = scope,
            connectionSource = connectionSource,
            connectivityObserver = connectivityObserver,
        )

        // This is set only after the store exists. The repository takes the holder first, and the
        // store needs that repository through effectProcessor.
        scopeHolder.store = store

        // dispatch suspends, so create returns only after the Init dispatch completes.
        store.dispatch(UserAction.Init)

        return DefaultLorlaVex(
            store = store,
            conversationMetadataService = ConversationMetadataService(),
        )
    }
}
