/*
 * Performs user-side actions against a remote messaging service: logging in, fetching the user,
 * creating, reading, updating and paging conversations, paging messages, sending messages,
 * uploading files and recording proactive referrals. Each method builds a request DTO, often with
 * a ClientDto from buildClientDto, calls userRestClient.api with the app id read from
 * userRestClient, and maps the response to a domain model. Every Conversation result goes through
 * toConversation(userId) and then withMessageReferences. The class keeps no mutable state of its
 * own, since the app id and app user id are read from userRestClient on each call. File upload is
 * the only path that also uses the Faye client, which it connects before uploading.
 */
package app.userdata

import java.time.LocalDateTime
import kotlin.coroutines.cancellation.CancellationException

import lorlavex.model.Config
import lorlavex.model.toConversation
import lorlavex.model.withMessageReferences

import zendesk.conversationkit.android.internal.rest.model.AuthorDto
import zendesk.conversationkit.android.internal.rest.model.ClientDto
import zendesk.conversationkit.android.internal.rest.model.CreateConversationRequestDto
import zendesk.conversationkit.android.internal.rest.model.Intent
import zendesk.conversationkit.android.internal.rest.model.MetadataDto
import zendesk.conversationkit.android.internal.rest.model.ProactiveMessageReferralDto
import zendesk.conversationkit.android.internal.rest.model.SendFieldResponseDto
import zendesk.conversationkit.android.internal.rest.model.SendFieldSelectDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageDto
import zendesk.conversationkit.android.internal.rest.model.SendMessageRequestDto
import zendesk.conversationkit.android.internal.rest.model.UpdateConversationRequestDto
import zendesk.conversationkit.android.internal.rest.user.model.LoginRequestBody
import zendesk.conversationkit.android.internal.user.Jwt
import zendesk.conversationkit.android.model.Conversation
import zendesk.conversationkit.android.model.ConversationType
import zendesk.conversationkit.android.model.ConversationsPagination
import zendesk.conversationkit.android.model.Field
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.MessageContent
import zendesk.conversationkit.android.model.MessageList
import zendesk.conversationkit.android.model.MessageStatus
import zendesk.conversationkit.android.model.User
import zendesk.conversationkit.android.model.ActorType
import zendesk.conversationkit.android.model.Credential
import zendesk.conversationkit.android.model.toMessage
import zendesk.conversationkit.android.model.toMessageWithSource
import zendesk.conversationkit.android.model.toUser

import conversation.core.LorlaVexSettings
import conversation.core.getOrThrow
import faye.SunCoFayeClient
import rest.UserRestClient
import app.lorlavex.ClientDtoProvider
import upload.FileDto
import upload.SendFileMessageRequestDto

class UserActionProcessorRemoteDataSource(
    val lorlaVexSettings: LorlaVexSettings,
    private val config: Config,
    private val sunCoFayeClient: SunCoFayeClient,
    val userRestClient: UserRestClient,
    private val clientDtoProvider: ClientDtoProvider
) {
    /**
     * The decoder is used only by login, to read the external id out of the JWT for the login
     * body.
     */
    private val jwtDecoder = Jwt.Decoder()

    /**
     * Every request that identifies the calling client goes through here, so the integration id
     * always comes from lorlaVexSettings and callers supply only the client and user ids.
     */
    fun buildClientDto(
        clientId: String,
        userId: String
    ): ClientDto = clientDtoProvider.buildClientDto(lorlaVexSettings.integrationId, clientId, userId)

    suspend fun login(
        jwt: String,
        clientId: String,
        sessionId: String?,
        clientUserId: String,
        sessionToken: String?
    ): User {
        // The client DTO is built with clientUserId, not with the JWT's external id, which goes
        // into the body separately.
        val clientDto = buildClientDto(clientId, clientUserId)
        // With no session token, the body carries only the external id and client. With a token,
        // sessionId is sent too, even when sessionId itself is null.
        val requestBody = if (sessionToken === null) {
            LoginRequestBody(
                jwtDecoder.decode(jwt).getOrThrow().externalId,
                clientDto
            )
        } else {
            LoginRequestBody(
                jwtDecoder.decode(jwt).getOrThrow().externalId,
                clientDto,
                sessionId,
                sessionToken
            )
        }

        // Unlike the other methods, which take a ready authorization string, login builds the
        // header by prefixing the raw JWT with "Bearer ".
        val response = userRestClient.api.loginAppUser(userRestClient.appId, "Bearer $jwt", requestBody)
        // The returned user keeps the same JWT as its credential, so later calls can authenticate
        // with it.
        return response.toUser(config.app.id, Credential.Jwt(jwt))
    }

    suspend fun getAppUser(
        authorization: String,
        credential: Credential
    ): User {
        // The app user id comes from userRestClient, not from a parameter. The credential is only
        // passed through to toUser.
        val response = userRestClient.api.getAppUser(authorization, userRestClient.appId, userRestClient.appUserId)
        return response.toUser(config.app.id, credential)
    }

    suspend fun createConversation(
        authorization: String,
        type: ConversationType,
        referral: String?,
        metadata: Map<String, Any>?,
        clientId: String,
        clientUserId: String,
        userId: String
    ): Conversation {

        // The intent depends only on the referral. For example, null or "" gives
        // CONVERSATION_START, while "promo" gives PROACTIVE.
        val intent = if (referral.isNullOrEmpty()) Intent.CONVERSATION_START else Intent.PROACTIVE
        val requestBody = CreateConversationRequestDto(
            type = type,
            intent = intent,
            client = buildClientDto(clientId, clientUserId),
            referral = referral,
            metadata = metadata
        )
        // The request path uses userRestClient.appUserId. The userId parameter is only used to map
        // the response.
        val response = userRestClient.api.createConversation(
            authorization, userRestClient.appId, userRestClient.appUserId, requestBody
        )
        return response
            .toConversation(userId)
            .withMessageReferences()
    }

    suspend fun getConversation(
        authorization: String,
        conversationId: String,
        userId: String
    ): Conversation {
        // This lookup is addressed by app id and conversation id alone, with no app user id in the
        // path.
        val response =
            userRestClient.api.getConversation(authorization, userRestClient.appId, conversationId)
        return response.toConversation(userId).withMessageReferences()
    }

    suspend fun getConversations(
        limit: Int,
        authorization: String,
        userId: String
    ): ConversationsPagination {
        // Here userId is sent in the request itself, where other calls use
        // userRestClient.appUserId. Only a limit is passed, with no cursor.
        val paginatedConversationsDto =
            userRestClient.api.getConversations(authorization, userRestClient.appId, userId, limit)
        val conversations = paginatedConversationsDto.conversations
            .map {
                it.toConversation(userId).withMessageReferences()
            }
        // hasMore is copied from the response's pagination block, so callers can tell whether more
        // conversations exist beyond the limit.
        return ConversationsPagination(conversations, paginatedConversationsDto.conversationsPagination.hasMore)
    }

    suspend fun getMessages(
        authorization: String,
        conversationId: String,
        before: Double
    ): MessageList {
        // Messages are requested relative to the before value. The hasPrevious and hasNext flags
        // are copied unchanged, and each message is mapped with toMessageWithSource.
        val messageListResponseDto =
            userRestClient.api.getMessages(authorization, userRestClient.appId, conversationId, before)
        return MessageList(
            hasPrevious = messageListResponseDto.hasPrevious,
            hasNext = messageListResponseDto.hasNext,
            messages = messageListResponseDto.messages.map { message ->
                message.toMessageWithSource()
            }
        )
    }

    suspend fun uploadFile(
        authorization: String,
        conversationId: String,
        userId: String,
        sendTimeStamp: LocalDateTime,
        localMessageId: String,
        clientId: String,
        clientUserId: String,
        fileUpload: MessageContent.FileUpload,
        message: Message
    ): Message {
        // The Faye connection is opened before the upload, because the final message is read
        // through sunCoFayeClient.sendFileMessage using the id that the upload returns.
        sunCoFayeClient.connect()
        // The author carries localMessageId, the same local id that is later placed on the
        // returned message.
        val messageDto = AuthorDto(
            userId,
            ActorType.USER.value,
            buildClientDto(clientId, clientUserId),
            localMessageId
        )
        // Uploads always send empty metadata. The file's uri, name, size and mime type are copied
        // from the FileUpload content.
        val metadataDto: MetadataDto = MetadataDto(emptyMap())
        val fileDto: FileDto = FileDto(fileUpload.uri, fileUpload.name, fileUpload.size, fileUpload.mimeType)
        val sendFileMessageRequestDto =
            SendFileMessageRequestDto(messageDto, metadataDto, fileDto)

        val sendFileMessageResponseDto = userRestClient.uploadFile(
            authorization, conversationId, sendFileMessageRequestDto
        )
        try {
            // On success, the Faye result keeps its server fields, but its created time and
            // localId are replaced with the local send time and id.
            return sunCoFayeClient.sendFileMessage(sendFileMessageResponseDto.messageId).copy(
                created = sendTimeStamp,
                localId = localMessageId
            )
        } catch (e: UnsupportedOperationException) {
            // Unsupported operations are passed on to the caller
            throw e
        } catch (e: CancellationException) {
            // Rethrowing cancellation lets coroutine cancellation propagate instead of being
            // swallowed by the generic catch below.
            throw e
        } catch (e: Exception) {
            // Otherwise keep the local message, tagged with the id of the uploaded file message
            return message.copy(id = sendFileMessageResponseDto.messageId)
        }
    }

    suspend fun sendMessage(
        authorization: String,
        conversationId: String,
        sendTimeStamp: LocalDateTime,
        localMessageId: String,
        message: Message,
        userId: String,
        clientId: String,
        clientUserId: String
    ): Message {
        // The author's local id here is message.localId, while the returned message is tagged with
        // the localMessageId parameter.
        val messageAuthor = AuthorDto(
            userId,
            ActorType.USER.value,
            buildClientDto(clientId, clientUserId),
            message.localId
        )
        // Only Text and FormResponse content is serialized. Any other content type throws
        // IllegalArgumentException before any request is made. Both variants take the author type,
        // payload and metadata from the message itself.
        val sendMessageDto: SendMessageDto = when (val messageContent = message.content) {
            is MessageContent.Text -> SendMessageDto.Text(
                message.author.type.value,
                message.payload,
                messageContent.text,
                message.metadata
            )
            is MessageContent.FormResponse -> SendMessageDto.FormResponse(
                message.author.type.value,
                message.payload,
                messageContent.quotedMessageId,
                messageContent.fields.map { field ->
                    when (field) {
                        is Field.Text -> SendFieldResponseDto.Text(
                            field.id,
                            field.name,
                            field.label,
                            field.value
                        )
                        is Field.Select -> SendFieldResponseDto.Select(
                            field.id,
                            field.name,
                            field.label,
                            field.value.map { option ->
                                SendFieldSelectDto(
                                    option.name,
                                    option.label
                                )
                            }
                        )
                        is Field.Email -> SendFieldResponseDto.Email(
                            field.id,
                            field.name,
                            field.label,
                            field.value
                        )
                    }
                },
                message.metadata
            )
            else -> throw IllegalArgumentException("Message with the ${messageContent.type} content type cannot be sent by this SDK")
        }
        // Each form field keeps its id, name and label. Select values become a list of name and
        // label pairs, so a field with two chosen options sends two SendFieldSelectDto entries.
        val sendMessageRequest = SendMessageRequestDto(
            messageAuthor,
            sendMessageDto
        )

        val sendMessageResponse = userRestClient.api.sendMessage(
            authorization, userRestClient.appId, conversationId, sendMessageRequest
        )
        // Only the first message in the response is kept, and an empty list makes first() throw
        // NoSuchElementException. The result gets the local send time and id and is marked Sent.
        return sendMessageResponse.messages.first().toMessage(
            sendTimeStamp,
            localMessageId
        ).copy(status = MessageStatus.Sent())
    }

    suspend fun proactiveMessageReferral(
        authorization: String,
        conversationId: String,
        referral: String,
        userId: String,
        clientId: String,
        clientUserId: String
    ): Conversation {
        // This author is built without a local id, unlike the ones used for sending and uploading.
        val requestBody = ProactiveMessageReferralDto(
            ref = referral,
            msgAuthor = AuthorDto(
                userId,
                ActorType.USER.value,
                buildClientDto(clientId, clientUserId)
            )
        )
        // The referral is posted to an existing conversation, and the updated conversation is
        // returned in place of a message.
        val response = userRestClient.api.proactiveMessageReferral(
            authorization,
            userRestClient.appId,
            conversationId,
            requestBody
        )
        return response
            .toConversation(userId)
            .withMessageReferences()
    }

    suspend fun updateConversation(
        clientId: String,
        clientUserId: String,
        authorization: String,
        conversationId: String,
        metadata: Map<String, Any>?,
        userId: String
    ): Conversation {
        // The update sends the current client together with the metadata, which may be null.
        val requestBody = UpdateConversationRequestDto(
            buildClientDto(clientId, clientUserId),
            metadata
        )
        val response = userRestClient.api.updateConversation(
            authorization,
            userRestClient.appId,
            conversationId,
            requestBody
        )

        return response
            .toConversation(userId)
            .withMessageReferences()
    }
}
