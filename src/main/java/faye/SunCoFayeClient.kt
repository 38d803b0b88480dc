/*
 * Bridges a realtime channel connection to the conversation store. The client registers itself as
 * the connection's listener on construction. connect sends the connect command, and onConnected
 * subscribes to the user's channel built from realtimeSettings. The subscribe, reconnect,
 * disconnect and error callbacks become ConnectionChanged actions. Published events are parsed
 * with Moshi: a message becomes MessageReceived and also completes any sendFileMessage caller
 * waiting for its id, and an activity becomes ActivityReceived.
 */
package faye

import app.lorlavex.UserAction
import app.transport.ChannelCommand
import app.transport.ChannelConnection
import app.transport.ChannelErrorType
import app.transport.ChannelListener
import app.transport.ConnectCommand
import app.transport.Destination
import app.transport.DisconnectCommand
import com.squareup.moshi.Moshi
import conversation.core.ConnectionStatus
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import lorlavex.model.ActivityData
import lorlavex.model.ActivityEvent
import scope.ScopeHolder
import zendesk.conversationkit.android.internal.rest.model.MessageDto
import zendesk.conversationkit.android.model.ActorType
import zendesk.conversationkit.android.model.Message
import zendesk.conversationkit.android.model.RealtimeSettings
import zendesk.conversationkit.android.model.toMessageWithSource

/**
 * The user's realtime channel: subscribes to the user's channel on the connection and turns what
 * the server publishes there (messages, activities) and the connection's state into UserActions
 * for the store.
 */
class SunCoFayeClient(
    private val connection: ChannelConnection,
    private val scopeHolder: ScopeHolder,
    moshi: Moshi,
) : ChannelListener {
    private val eventAdapter = moshi.adapter(RealtimeEventDto::class.java)
    /**
     * This map is keyed by message id and shared by sendFileMessage and onEvent. Whichever side
     * reaches an id first creates the deferred, so a message published before anyone awaits it is
     * stored completed and a later await returns at once.
     */
    private val awaitedMessages = ConcurrentHashMap<String, CompletableDeferred<Message>>()

    /** The signed-in user's; their channel is the one subscribed to. */
    @Volatile
    var realtimeSettings: RealtimeSettings? = null

    /**
     * The client registers during construction, so the connection can call back before
     * realtimeSettings is set.
     */
    init {
        connection.addListener(this)
    }

    /**
     * While the connection reports itself connected, neither the status change nor the command is
     * sent, so repeated calls do not reconnect.
     */
    fun connect() {
        if (!connection.isConnected) {
            dispatch(UserAction.ConnectionChanged(ConnectionStatus.CONNECTING_REALTIME))
            connection.send(ConnectCommand())
        }
    }

    fun disconnect() {
        connection.send(DisconnectCommand())
    }

    /** The file message with this id, once the channel brings it. */
    suspend fun sendFileMessage(messageId: String): Message =
        awaitedMessages.getOrPut(messageId) { CompletableDeferred() }.await().also { awaitedMessages.remove(messageId) }

    override fun onConnected() {
        // Without settings nothing is subscribed and no CONNECTED_REALTIME follows. For example,
        // appId "a1" and userId "u9" give "/sdk/apps/a1/appusers/u9", which is used as both the
        // subscription and its destination.
        val settings = realtimeSettings ?: return
        val channel = "/sdk/apps/${settings.appId}/appusers/${settings.userId}"
        connection.send(ChannelCommand(channel, Destination(channel)))
    }

    override fun onSubscribed(channel: String) {
        dispatch(UserAction.ConnectionChanged(ConnectionStatus.CONNECTED_REALTIME))
    }

    override fun onReconnecting() {
        dispatch(UserAction.ConnectionChanged(ConnectionStatus.CONNECTING_REALTIME))
    }

    override fun onDisconnected() {
        dispatch(UserAction.ConnectionChanged(ConnectionStatus.DISCONNECTED))
    }

    /**
     * Every error type reaches the store as a plain disconnect.
     */
    override fun onError(error: ChannelErrorType) {
        dispatch(UserAction.ConnectionChanged(ConnectionStatus.DISCONNECTED))
    }

    override fun onMessage(message: String) = Unit

    override fun onEvent(channel: String, event: String) {
        // An event is dropped without an action if it parses to null, has a type other than
        // message or activity, or lacks the matching payload.
        val dto = eventAdapter.fromJson(event) ?: return
        when (dto.type) {
            "message" -> dto.message?.let { messageDto ->
                val message = messageDto.toMessageWithSource()
                // The waiter is completed before dispatching. Completing an already-completed
                // deferred does nothing, so while the entry is still in the map a repeated id
                // keeps its first message.
                awaitedMessages.getOrPut(message.id) { CompletableDeferred() }.complete(message)
                dispatch(UserAction.MessageReceived(dto.conversation.id, message))
            }
            "activity" -> dto.activity?.let { activity ->
                dispatch(
                    UserAction.ActivityReceived(
                        ActivityEvent(
                            conversationId = dto.conversation.id,
                            activityData = ActivityData.fromType(activity.type),
                            userId = activity.appUserId,
                            userName = activity.name,
                            userAvatarUrl = activity.avatarUrl,
                            role = ActorType.entries.firstOrNull { it.value == activity.role },
                            lastRead = app.shop.util.TimeUtils.toLocalDateTime(activity.lastRead),
                        ),
                    ),
                )
            }
        }
    }

    /**
     * The method launches a coroutine instead of suspending because the listener callbacks are not
     * suspend functions. The callback therefore returns before the store has handled the action.
     */
    private fun dispatch(action: UserAction) {
        scopeHolder.scope.launch { scopeHolder.store.dispatch<Any?>(action) }
    }

    data class RealtimeConversationDto(val id: String)

    data class RealtimeActivityDto(
        val type: String,
        val role: String? = null,
        val appUserId: String? = null,
        val name: String? = null,
        val avatarUrl: String? = null,
        val lastRead: Double? = null,
    )

    /** One event the server publishes on the user's channel. */
    data class RealtimeEventDto(
        val type: String,
        val conversation: RealtimeConversationDto,
        val message: MessageDto? = null,
        val activity: RealtimeActivityDto? = null,
    )
}
