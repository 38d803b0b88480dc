/*
 * The work is split across two single daemon threads. Commands run one at a time on the worker
 * thread. The poll loop runs on its own thread, so a blocking /meta/connect never holds up a
 * subscribe or a disconnect. clientId is the session state both threads share: handshake sets it,
 * and disconnect or a failed connect reply clears it. A subscribe sent before a successful connect
 * reports CLIENT_NOT_CONNECTED_ERROR. Every server call goes through post, which sends one message
 * wrapped in a JSON array and returns the reply array.
 */
package app.transport

import java.io.IOException
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * A ChannelConnection to a Bayeux (Faye) server at endpointUrl over HTTP long polling: a
 * ConnectCommand shakes hands and starts polling, a ChannelCommand subscribes to its channel, a
 * DisconnectCommand ends the session. Each message the server publishes on a subscribed channel
 * reaches the listeners' onEvent with its data as JSON.
 */
class LongPollingChannelConnection(
    private val endpointUrl: String,
    private val client: OkHttpClient,
) : ChannelConnection {
    /**
     * Copy-on-write, so listeners can be added or removed from any thread while the worker or poll
     * thread is iterating them.
     */
    private val listeners = CopyOnWriteArraySet<ChannelListener>()
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "channel-commands").apply { isDaemon = true } }
    private val poller = Executors.newSingleThreadExecutor { Thread(it, "channel-poll").apply { isDaemon = true } }

    /**
     * Volatile because the worker thread writes it while the poll thread reads it in its loop
     * test; null means there is no session.
     */
    @Volatile
    private var clientId: String? = null

    override val isConnected: Boolean
        get() = clientId != null

    override fun addListener(listener: ChannelListener) {
        listeners += listener
    }

    override fun removeListener(listener: ChannelListener) {
        listeners -= listener
    }

    override fun send(channelCommand: SubscriptionCommand) {
        worker.execute {
            try {
                when (channelCommand) {
                    is ConnectCommand -> handshake()
                    is ChannelCommand -> subscribe(channelCommand.channel)
                    is DisconnectCommand -> disconnect()
                    else -> listeners.forEach { it.onError(ChannelErrorType.CLIENT_TRANSPORT_ERROR) }
                }
            } catch (e: IOException) {
                listeners.forEach { it.onError(ChannelErrorType.CLIENT_TRANSPORT_ERROR) }
            }
        }
    }

    private fun handshake() {
        // A second ConnectCommand during a live session does nothing, so it starts no second poll
        // loop.
        if (clientId != null) return
        val reply = post(
            JSONObject().put("channel", "/meta/handshake").put("version", "1.0")
                .put("supportedConnectionTypes", JSONArray().put("long-polling")),
        ).getJSONObject(0)
        if (!reply.optBoolean("successful")) {
            listeners.forEach { it.onError(ChannelErrorType.CLIENT_TRANSPORT_ERROR) }
            return
        }
        val id = reply.getString("clientId")
        clientId = id
        listeners.forEach { it.onConnected() }
        // The loop gets this session's own id, so it can tell when clientId has moved on to no
        // session or to a newer one.
        poller.execute { poll(id) }
    }

    private fun subscribe(channel: String) {
        val id = clientId
        if (id == null) {
            listeners.forEach { it.onError(ChannelErrorType.CLIENT_NOT_CONNECTED_ERROR) }
            return
        }
        val reply = post(JSONObject().put("channel", "/meta/subscribe").put("clientId", id).put("subscription", channel))
            .getJSONObject(0)
        if (reply.optBoolean("successful")) {
            listeners.forEach { it.onSubscribed(channel) }
        } else {
            listeners.forEach { it.onError(ChannelErrorType.CLIENT_TRANSPORT_ERROR) }
        }
    }

    private fun disconnect() {
        val id = clientId ?: return
        // Cleared before the disconnect post, so the poll loop ends at its next check even if that
        // post throws.
        clientId = null
        post(JSONObject().put("channel", "/meta/disconnect").put("clientId", id))
        listeners.forEach { it.onDisconnected() }
    }

    /** One /meta/connect after another while this session lasts; each answers when the server has messages or its wait ends. */
    private fun poll(id: String) {
        // After a disconnect and a new handshake, this loop sees the new id and stops; the new
        // loop, queued on the same single poll thread, starts only after this one returns.
        while (clientId == id) {
            val replies = try {
                post(JSONObject().put("channel", "/meta/connect").put("clientId", id).put("connectionType", "long-polling"))
            } catch (e: IOException) {
                // A failure that comes after the session ended is not retried.
                if (clientId != id) return
                listeners.forEach { it.onReconnecting() }
                // Waits 1000 ms between failed polls, so an unreachable server gets about one
                // request a second.
                Thread.sleep(RETRY_MILLIS)
                continue
            }
            for (i in 0 until replies.length()) {
                val message = replies.getJSONObject(i)
                val channel = message.getString("channel")
                if (channel == "/meta/connect") {
                    if (!message.optBoolean("successful")) {
                        // The server forgot this session: a new handshake starts another one.
                        clientId = null
                        listeners.forEach { it.onDisconnected() }
                        return
                    }
                } else if (message.has("data")) {
                    // Each listener then gets the same text twice: once alone through onMessage,
                    // and once with its channel through onEvent.
                    val data = message.get("data").toString()
                    listeners.forEach {
                        it.onMessage(data)
                        it.onEvent(channel, data)
                    }
                }
            }
        }
    }

    private fun post(message: JSONObject): JSONArray {
        val request = Request.Builder().url(endpointUrl)
            .post(JSONArray().put(message).toString().toRequestBody("application/json".toMediaType()))
            .build()
        // use closes the response on both paths. A non-2xx status becomes an IOException, which
        // send reports as a transport error and poll retries.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Bayeux call failed: ${response.code}")
            return JSONArray(response.body!!.string())
        }
    }

    private companion object {
        const val RETRY_MILLIS = 1000L
    }
}
