/*
 * Delivers event payloads to listeners grouped by channel name, all through one shared flow.
 * Subscribing stores a holder of target event types and a listener in channelListener, then
 * collects the flow. The collector keeps only events for its channel whose type matches, and only
 * while its listener is still registered. publish emits only when some registered holder on the
 * channel accepts the event type or "*". Unsubscribing removes holders, and an emptied channel
 * entry is deleted. Each publish and subscribe is also recorded per channel for debug output.
 */
package com.quasatra.app.morpheus.core.eventbus

import com.quasatra.app.morpheus.debug.ChannelAction
import com.quasatra.app.morpheus.debug.ChannelInfo
import com.quasatra.app.morpheus.debug.EventQueueInfo
import com.quasatra.app.morpheus.getPlatform
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.AtomicMutableList
import com.quasatra.app.morpheus.model.EventPayload
import io.ktor.util.collections.ConcurrentMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.withContext

object EventEmitter: IEventEmitter() {
    /**
     * The flow has no replay, so a collector sees only events emitted after it starts. The
     * unbounded extra buffer means emit does not wait for slow collectors.
     */
    private val eventFlow = MutableSharedFlow<EventHolder>(
        extraBufferCapacity = Int.MAX_VALUE,
        onBufferOverflow = BufferOverflow.SUSPEND
    )

    /**
     * Maps a channel name to its registered holders. publish, the collector filters and
     * unsubscribe all read it.
     */
    internal val channelListener = ConcurrentMap<String, AtomicMutableList<EventFlowHolder>>()
    /**
     * Stores each channel's actions newest first, because addFirst puts the latest at the front.
     */
    private val channelLogs = ConcurrentMap<String, ArrayDeque<ChannelAction>>()

    private fun addChannelLogs(type: String, channelName: String, list: List<String>, payload: Any? = null) {
        val action = ChannelAction(System.currentTimeMillis(), type, list, payload)
        val logs = channelLogs.computeIfAbsent(channelName) { ArrayDeque() }
        // ArrayDeque is not thread-safe, so each append locks the channel's own deque.
        synchronized(logs) { logs.addFirst(action) }
        channelLogs[channelName] = logs
    }

    /**
     * The first count is the number of channels with listeners, not the number of listeners.
     */
    internal fun getDebugInfo(): EventQueueInfo {
        return EventQueueInfo(
            channelListener.size,
            channelLogs.entries.map { ChannelInfo(it.key, it.value) }
        )
    }

    override suspend fun publish(channelName: String, event: EventPayload) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] EventEmitter publish channelName = $channelName, event = $event"
        }
        // Example: a channel whose only holder targets ["login"] drops a "logout" event without
        // emitting it. A holder with "*" accepts every type, and an unknown channel gives null, so
        // nothing is emitted.
        val listeners = channelListener[channelName]
        if (listeners?.any { holder ->
                holder.targetEvents.any { it == event.type || it == "*" }
            } == true) {
            addChannelLogs("publish", channelName, listOf(event.type), event.payload)
            eventFlow.emit(EventHolder(channelName, event))
        }
    }

    override fun showChannelInfo() {
        DCLogger.log(LogLevel.Debug) { "[KERNEL] EventEmitter channel info:" }
        channelListener.entries.forEach { (channel, lis) ->
            DCLogger.log(LogLevel.Debug) { "[KERNEL] channel = $channel, listeners = $lis" }
            lis.forEach { holder ->
                DCLogger.log(LogLevel.Debug) { "[KERNEL] holder = $holder" }
            }
        }
    }

    /**
     * Receives every emitted event on every channel, with no channel or type filter. It sees only
     * events that passed publish's listener check.
     */
    override suspend fun subscribeAll(callback: (EventPayload) -> Unit) {
        eventFlow.collectLatest { holder ->
            callback(holder.event)
        }
        // 收集结束时记录错误日志
        try {
            DCLogger.log(LogLevel.Error) { "[KERNEL] EventEmitter subscribeAll collection ended" }
        } catch (_: Throwable) {

        }
    }

    override suspend fun subscribeWithChannel(
        channelName: String,
        option: SubscribeOption,
        listener: (EventPayload) -> Unit
    ) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] EventEmitter before subscribeWithChannel channelName = $channelName, listener = ${listener.hashCode()}, from = ${option.from}" }

        // 注册到 channelListener
        val listeners = channelListener.computeIfAbsent(channelName) {
            AtomicMutableList()
        }
        // The listener reference is the identity later matched by the collector filter and by
        // unsubscribeWithChannel.
        listeners.add(EventFlowHolder(option.targetEvents, listener))
        addChannelLogs("subscribe", channelName, option.targetEvents)

        // 订阅事件流
        eventFlow
            .filter {
                // 频道过滤
                it.channelName == channelName &&
                // 事件类型过滤
                option.targetEvents.any { eventName ->
                    eventName == it.event.type || eventName == "*"
                } &&
                // 检查监听器是否已注册
                if (channelListener.containsKey(channelName)) {
                    // This check runs for each event. After unsubscribe removes the listener, this
                    // collector stops delivering but keeps waiting until its coroutine is
                    // cancelled.
                    val channelListeners = channelListener[channelName]
                    channelListeners?.any { flowHolder ->
                        flowHolder.listener == listener
                    } == true
                } else {
                    false
                }
            }
            .collect { holder ->
                DCLogger.log(LogLevel.Debug) {
                    "[KERNEL] EventEmitter collect channelName: [$channelName] and channel listener size: [${channelListener[channelName]?.size() ?: 0}], \n event holder: ${holder.event}, \n listener hashCode: ${listener.hashCode()}"
                }
                // The listener runs on Dispatchers.Default. collect waits for it to return, so
                // this subscriber gets its events one at a time, in order.
                withContext(Dispatchers.Default) {
                    listener(holder.event)
                }
            }

        // 收集结束时记录错误日志
        try {
            DCLogger.log(LogLevel.Error) { "[KERNEL] EventEmitter subscribeWithChannel collection ended" }
        } catch (_: Throwable) {

        }
    }

    override fun unsubscribeWithChannel(
        channelName: String,
        listener: (EventPayload) -> Unit
    ) {
        DCLogger.log(LogLevel.Info) {
            "[KERNEL] EventEmitter before unsubscribeWithChannel channelName = $channelName listener = ${listener.hashCode()}"
        }

        // 从 channelListener 中移除该监听器
        val channelListeners = channelListener[channelName]
        // Removes every holder whose listener equals this one, including duplicates from repeated
        // subscribes.
        channelListeners?.removeAll { flowHolder ->
            flowHolder.listener == listener
        }

        // 如果该频道没有监听器，清理频道记录
        if (channelListeners?.size() == 0) {
            // For an unknown channel the size is null, which is not equal to 0, so only an
            // existing channel left empty is removed. A later subscribe recreates it.
            DCLogger.log(LogLevel.Info) {
                "[KERNEL] EventEmitter channel $channelName has no listener, remove it"
            }
            channelListener.remove(channelName)
        }

        // Only debug builds dump the remaining channel table after each unsubscribe.
        if (getPlatform().isDebugBuild) {
            showChannelInfo()
        }
    }
}
