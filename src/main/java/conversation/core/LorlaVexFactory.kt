/*
 * Builds a ready LorlaVex from settings and config. It gets the dependencies, makes a scope
 * holder, a connectivity observer and an effect processor, and builds the store with the default
 * access level. It then links the store back into the scope holder and dispatches Init before
 * returning the client.
 */
package conversation.core

import android.content.Context
import app.lorlavex.ConnectivityObserver
import app.lorlavex.LorlaVexDependencies
import app.lorlavex.LorlaVexStore
import app.lorlavex.EffectMapper
import app.lorlavex.EffectProcessor
import app.lorlavex.UserAction
import lorlavex.model.Config
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import scope.ScopeHolder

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

        // A SupervisorJob, so one failed child coroutine does not cancel the holder's other
        // coroutines.
        val dispatcher = SupervisorJob()
        val scopeHolder = ScopeHolder(
            CoroutineScope(injector.dispatchers.default() + dispatcher),
        )
        val connectivityObserver = ConnectivityObserver(
            connectivityManager = injector.connectivityManager,
        )
        val effectMapper = EffectMapper()
        // The same builder instance makes the first access level and each later one.
        val accessLevelBuilder = injector.accessLevelBuilder(scopeHolder, connectivityObserver)
        val effectProcessor = EffectProcessor(
            effectMapper = effectMapper,
            accessLevelBuilder = accessLevelBuilder,
            localeProvider = injector.localeProvider,
        )
        // The store gets its own scope and job, separate from the scope holder's.
        val scope = CoroutineScope(injector.dispatchers.default() + SupervisorJob())
        val store = LorlaVexStore(
            lorlaVexSettings = settings,
            config = config,
            effectProcessor = effectProcessor,
            coroutineScope = scope,
            initialAccessLevel = accessLevelBuilder.createDefault(),
            connectivityObserver = connectivityObserver,
        )

        // Set after the store exists, because the store needs the access level, which is built
        // from this holder.
        scopeHolder.store = store

        // Awaited before returning, so callers get a client that has already handled Init.
        store.dispatch<Any?>(UserAction.Init)

        return DefaultLorlaVex(
            store = store,
            conversationMetadataService = injector.metadataManager(),
        )
    }
}
