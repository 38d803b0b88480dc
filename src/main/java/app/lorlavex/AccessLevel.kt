package app.lorlavex

import app.userdata.UserActionProcessorInMemoryDataSource
import app.userdata.UserActionProcessorLocalDataSource
import app.userdata.UserActionProcessorRemoteDataSource
import app.userdata.UserActionProcessorRepository
import faye.SunCoFayeClient
import lorlavex.model.Config
import metadata.ConversationMetadataService
import rest.UserRestClient
import zendesk.conversationkit.android.model.User

/** Which actions the client can take: without a user (sign-in, create a user) or for a signed-in user. */
sealed class AccessLevel

class DefaultAccessLevel internal constructor(val processor: UserActionProcessor) : AccessLevel()

class UserAccessLevel internal constructor(val processor: UserLevelProcessor) : AccessLevel()

/** Makes the access levels, sharing the client's remote and local data and its realtime channel. */
class AccessLevelBuilder internal constructor(
    private val config: Config,
    private val restClient: UserRestClient,
    private val remoteDataSource: UserActionProcessorRemoteDataSource,
    private val localDataSource: UserActionProcessorLocalDataSource,
    private val fayeClient: SunCoFayeClient,
    private val connectivityObserver: ConnectivityObserver,
    private val metadataService: ConversationMetadataService,
    private val storage: LorlaVexStorage,
) {
    fun createDefault(): DefaultAccessLevel =
        DefaultAccessLevel(DefaultLevelProcessor(config, restClient, remoteDataSource, localDataSource, storage))

    /** The level of this user: the calls act for them and the realtime channel listens on their channel. */
    fun build(user: User): AccessLevel {
        restClient.appUserId = user.id
        fayeClient.realtimeSettings = user.realtimeSettings
        val repository = UserActionProcessorRepository(
            UserActionProcessorInMemoryDataSource(user),
            localDataSource,
            remoteDataSource,
            config,
            connectivityObserver,
        )
        return UserAccessLevel(UserLevelProcessor(repository, localDataSource, fayeClient, metadataService, storage))
    }
}
