package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.datastore.DataStore
import com.quasatra.app.morpheus.core.datastore.DataStoreEvent
import com.quasatra.app.morpheus.core.datastore.IDataStore
import com.quasatra.app.morpheus.core.datastore.ReadOnlyDataStore
import com.quasatra.app.morpheus.core.eventbus.EventEmitter
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.misc.serializetion.toAnyOrNull
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.httpclient.ktorClient
import com.quasatra.app.morpheus.machine.infra.scaffold.ScaffoldMachine
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.ServerConfig
import com.quasatra.app.morpheus.ServerType
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.intOrNull

/**
 * What one design-cloud app shares: its id, event bus, data store, path mapper, domain, server calls,
 * config store, globals and scaffold. The
 * data store follows the "dataStore" channel: SET_DATA, DELETE_DATA, EMPTY_DATA, INSERT_ARRAY_DATA
 * and PUSH_ARRAY_DATA events with a path, a value and an index change it.
 */
class AppGlobal(
    val id: String,
    var domain: String,
    val eventEmitter: IEventEmitter = EventEmitter,
    val scope: CoroutineScope = appScope,
    serverConfig: ServerConfig? = null
) {
    /** The server's calls; without a config, the app's domain in production. */
    val infraService: InfraService by lazy {
        val config = serverConfig ?: ServerConfig(ServerType.Production, "https://$domain/")
        InfraService(ktorClient(AcceptAllCookiesStorage(), config, domain), config.baseUrl)
    }

    val innerDataStore: IDataStore = DataStore(scope)
    val dataStore: ReadOnlyDataStore get() = innerDataStore
    val mapper: JsonPathMapper = JsonPathMapper()

    /** The configs the machines loaded, and the lifecycle points the app injects actions into. */
    val configStore: ConfigStore = ConfigStore()
    val infraLifecycleAction: InfraLifecycleAction = InfraLifecycleAction()

    /** What the init config sets: the theme's globals and styles, the dictionary, the workspace. */
    var globalVar: JsonObject? = null
    var globalStyle: JsonObject? = null
    var i18nDictionary: JsonObject? = null
    var i18nSource: String? = null
    var workspaceId: String? = null

    /** The scaffold the app machine spawned once its init config was in. */
    var scaffoldMachine: ScaffoldMachine? = null
        set(value) {
            field = value
            scaffold.value = value
        }
    private val scaffold = MutableStateFlow<ScaffoldMachine?>(null)
    val scaffoldFlow: StateFlow<ScaffoldMachine?> get() = scaffold

    private val dataStoreListener: (EventPayload) -> Unit = { event -> applyDataStoreEvent(event) }

    init {
        scope.launch {
            eventEmitter.subscribeWithChannel(DATA_STORE_CHANNEL, SubscribeOption(from = id), dataStoreListener)
        }
    }

    fun updateDomain(domain: String) {
        this.domain = domain
    }

    private fun applyDataStoreEvent(event: EventPayload) {
        val data = event.payload.toJsonElement() as? JsonObject ?: return
        val path = (data["path"] as? JsonPrimitive)?.content ?: return
        val value = data["value"]?.toAnyOrNull()
        when (DataStoreEvent.from(event.type)) {
            DataStoreEvent.SET_DATA -> value?.let { innerDataStore.setData(path, it) }
            DataStoreEvent.DELETE_DATA -> innerDataStore.deleteData(path)
            DataStoreEvent.EMPTY_DATA -> innerDataStore.emptyData(path)
            DataStoreEvent.INSERT_ARRAY_DATA -> value?.let {
                innerDataStore.insertArrayData(path, it, (data["index"] as? JsonPrimitive)?.intOrNull ?: 0)
            }
            DataStoreEvent.PUSH_ARRAY_DATA -> value?.let { innerDataStore.pushArrayData(path, it) }
            null -> Unit
        }
    }

    companion object {
        const val DATA_STORE_CHANNEL = "dataStore"
    }
}
