package app.conversation3

import app.userdata.UserActionProcessorRepository
import faye.SunCoFayeClient
import metadata.ConversationMetadataService

/** What the client's action lambdas of this package run on: the signed-in user's repository, the metadata and the realtime client. */
class ConversationRepository internal constructor(
    internal val userActionProcessorRepository: UserActionProcessorRepository,
    internal val metadataManager: ConversationMetadataService,
    internal val suncoFayeClient: SunCoFayeClient,
)
