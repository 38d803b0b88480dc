/*
 * Builds the parts of one messaging client from a context, its Config and its settings. The
 * dispatchers, the connectivity manager, the locale and client providers, one metadata service,
 * one Moshi instance and one OkHttpClient are created once, when this object is built. Each call
 * to accessLevelBuilder builds a new Retrofit user API, REST client, realtime client and storage
 * wrappers on top of those shared parts, and wires them into an AccessLevelBuilder. The same Moshi
 * instance serves both Retrofit and the realtime client. Its extra factory writes the listed
 * message DTO types by their runtime subclass, and it refuses to read them.
 */
package app.lorlavex

import android.content.Context
import android.net.ConnectivityManager
import app.transport.LongPollingChannelConnection
import app.userdata.JsonSerializer
import app.userdata.UserActionProcessorLocalDataSource
import app.userdata.UserActionProcessorRemoteDataSource
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import conversation.core.LorlaVexSettings
import faye.SunCoFayeClient
import java.util.concurrent.TimeUnit
import lorlavex.model.Config
import metadata.ConversationMetadataService
import okhttp3.OkHttpClient
import rest.UserRestClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import scope.ScopeHolder
import solsavel.SolsaVelStorage
import storage.SharedPrefsCache
import storage.StorageFactory
import storage.StorageType
import threading.ConversationKitDispatchers
import zendesk.conversationkit.android.internal.rest.model.SendFieldResponseDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageDto

/** What one messaging client is made of, for LorlaVexFactory: its REST and realtime clients, storage and dispatchers. */
class LorlaVexDependencies(
    private val context: Context,
    private val config: Config,
    private val settings: LorlaVexSettings,
) {
    val dispatchers: DispatcherProvider = ConversationKitDispatchers()
    /**
     * Looked up from the given context once, when this object is built.
     */
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val localeProvider = LocaleProvider()
    val clientDtoProvider = ClientDtoProvider()
    /**
     * A single instance, returned by metadataManager() and also passed to every
     * AccessLevelBuilder, so both kinds of callers hold the same object.
     */
    private val metadataService = ConversationMetadataService()

    /**
     * add places the subtype factory ahead of Moshi's built-in adapters. addLast places the
     * reflective Kotlin factory after them, so it only handles types that nothing earlier claims.
     */
    val moshi: Moshi = Moshi.Builder()
        .add(SubtypeJsonAdapterFactory(setOf(SendMessageDto::class.java, SendFieldResponseDto::class.java)))
        .addLast(KotlinJsonAdapterFactory())
        .build()

    /** Long enough for the realtime channel's long polls. */
    private val okHttpClient = OkHttpClient.Builder().readTimeout(60, TimeUnit.SECONDS).build()

    fun metadataManager(): ConversationMetadataService = metadataService

    /**
     * Each call makes new REST, realtime and storage objects. Only okHttpClient, moshi and
     * metadataService are shared between calls.
     */
    fun accessLevelBuilder(scopeHolder: ScopeHolder, connectivityObserver: ConnectivityObserver): AccessLevelBuilder {
        // Retrofit rejects a base URL whose path does not end in '/', so build() throws for such a
        // config.baseUrl.
        val api = Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(UserRestClient.UserApi::class.java)
        val restClient = UserRestClient(config.app.id, api, moshi, context.contentResolver)
        // The realtime channel long-polls at the base URL plus "/faye". trimEnd strips trailing
        // slashes first, so a base URL ending in "/" gives ".../faye" and not "...//faye".
        val fayeClient = SunCoFayeClient(
            LongPollingChannelConnection(config.baseUrl.trimEnd('/') + "/faye", okHttpClient),
            scopeHolder,
            moshi,
        )
        // The preferences are named per app id, so clients for different apps keep their values
        // apart. This one storage backs both the local data source and LorlaVexStorage.
        val storage = SharedPrefsCache(context, "lorlavex.${config.app.id}")
        // One JSON-serialized storage type is used by both the user store and the proactive store,
        // and each of those is also named per app id.
        val serialized = StorageType.Serialized(JsonSerializer)
        val localDataSource = UserActionProcessorLocalDataSource(
            storage,
            StorageFactory.create("lorlavex.user.${config.app.id}", context, serialized),
            SolsaVelStorage(StorageFactory.create("lorlavex.proactive.${config.app.id}", context, serialized)),
        )
        val remoteDataSource = UserActionProcessorRemoteDataSource(settings, config, fayeClient, restClient, clientDtoProvider)
        return AccessLevelBuilder(
            config,
            restClient,
            remoteDataSource,
            localDataSource,
            fayeClient,
            connectivityObserver,
            metadataService,
            LorlaVexStorage(storage),
        )
    }

    /** Writes a value of the given sealed types as its own class; they are only ever sent. */
    private class SubtypeJsonAdapterFactory(private val types: Set<Class<*>>) : JsonAdapter.Factory {
        /**
         * The raw type is compared exactly against the set. Returning null sends Moshi on to the
         * next factory, so every other type, including concrete subclasses of the listed ones, is
         * left alone.
         */
        override fun create(type: java.lang.reflect.Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            if (Types.getRawType(type) !in types) return null
            return object : JsonAdapter<Any>() {
                /**
                 * Reading is not supported; parsing any of these types from JSON throws.
                 */
                override fun fromJson(reader: JsonReader): Any = throw UnsupportedOperationException("$type is only sent")

                override fun toJson(writer: JsonWriter, value: Any?) {
                    // A null value is written as JSON null, without looking up an adapter.
                    if (value == null) {
                        writer.nullValue()
                    } else {
                        // This asks Moshi for the value's concrete subclass, which this factory
                        // declines. A later adapter, such as the reflective Kotlin one, then
                        // writes the subclass's own fields rather than those of the declared type.
                        @Suppress("UNCHECKED_CAST")
                        (moshi.adapter(value.javaClass) as JsonAdapter<Any>).toJson(writer, value)
                    }
                }
            }
        }
    }
}
