/*
 * Turns channel events into cookie reads and writes, then copies the result into the data store
 * and announces completion. On entering Initializing the machine subscribes on its own channel to
 * the configured trigger events, then moves to Ready. Each matching event is launched onto scope
 * and passed to dispatchEvent, which looks up eventMap to build a typed GetCookie or SetCookie
 * event and hands it to the state machine. In Ready, each handler runs a fixed sequence of steps
 * that communicate only through context.tempMappedData and context.targetPath. The sequence runs
 * under tempDataMutex, and tempMappedData is cleared at the end.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.core.eventbus.SubscribeOption
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.machine.DCStateMachine
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.EventPayload
import com.freeletics.flowredux.dsl.ExecutionPolicy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class CookieHandlerStateMachine(
    internal val context: CookieHandlerContext,
    private val cookieEditor: CookieMachineStorageEditor,
    private val scope: CoroutineScope,
    initialState: CookieHandlerState
) : DCStateMachine<CookieHandlerState, CookieHandlerEvent>(initialState) {

    private val mapper: JsonPathMapper = context.appGlobal.mapper

    /**
     * Keys are the bound trigger event names, and values are "GET_COOKIE" or "SET_COOKIE". If both
     * bindings use the same name, the later SET_COOKIE entry overwrites the GET_COOKIE one.
     */
    private val eventMap = mutableMapOf<String, String>()

    // Serialises the cookie handlers, which share context.tempMappedData.
    private val tempDataMutex = Mutex()

    /**
     * Kept as a single stored instance because clearEventSubscriber must pass the same listener to
     * unsubscribe. The listener returns at once and leaves the dispatch to the launched coroutine.
     */
    private val eventListener: (EventPayload) -> Unit = { event ->

        DCLogger.log(LogLevel.Info) {eventReceivedLog(this,event)}

        scope.launch {
            dispatchEvent(event)
        }
    }
    
    override val channelName: String get() {
        return context.channelName
    }

    init {
        spec {
            inState<CookieHandlerState.Initializing> {
                onEnter { state ->
                    setupEventSubscriber(context.appGlobal.eventEmitter)
                    state.override { CookieHandlerState.Ready }
                }
            }

            inState<CookieHandlerState.Ready> {
                // GetCookie - Cancels previous
                on<CookieHandlerEvent.GetCookie>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { event, state ->
                    tempDataMutex.withLock {
                        // setTempMappedData must come first, because every later step reads
                        // tempMappedData and returns early when it is null. getCookieValue
                        // replaces the mapped value before it is saved and published.
                        setTempMappedData(event)
                        setTargetPath()
                        getCookieValue()
                        saveCookieValueToDataStore()
                        publishGetCookieDoneToTargetChannel()
                        clearTempData()
                        state.noChange()
                    }
                }

                // SetCookie - Cancels previous
                on<CookieHandlerEvent.SetCookie>(
                    executionPolicy = ExecutionPolicy.CANCEL_PREVIOUS
                ) { event, state ->
                    tempDataMutex.withLock {
                        setTempMappedData(event)
                        setTargetPath()
                        // The cookie is written before the value is stored and published, so the
                        // done event carries the value that was sent to the editor.
                        setCookieValue()
                        saveCookieValueToDataStore()
                        publishSetCookieDoneToTargetChannel()
                        clearTempData()
                        state.noChange()
                    }
                }
            }
        }
    }

    private fun clearTempData() {
        context.tempMappedData = null
    }

    internal suspend fun getCookieValue() {
        // Nothing is read when mapping failed or produced no key. In that case the mapped value is
        // left as it is.
        val mappedData = context.tempMappedData ?: return
        val name = mappedData.key ?: return

        val value = cookieEditor.getCookie(
            domain = context.appGlobal.domain,
            name = name
        )
        // A missing cookie keeps the value that came from the option mapping rather than clearing
        // it.
        if (value != null) {
            context.tempMappedData = context.tempMappedData?.copy(value = value)
        }
    }

    internal suspend fun publishGetCookieDoneToTargetChannel() {
        val mappedData = context.tempMappedData ?: return
        // The whole CookieData is sent as the payload on the machine's own channel. The event type
        // falls back to GET_COOKIE_AFTER when no binding is set.
        context.appGlobal.eventEmitter.publish(
            channelName = context.channelName,
            event = EventPayload(
                type = context.bindGetCookieAfterEvent ?: "GET_COOKIE_AFTER",
                payload = json.encodeToJsonElement(CookieData.serializer(), mappedData).jsonObject
            )
        )
    }

    internal suspend fun publishSetCookieDoneToTargetChannel() {
        val mappedData = context.tempMappedData ?: return
        context.appGlobal.eventEmitter.publish(
            channelName = context.channelName,
            event = EventPayload(
                type = context.bindSetCookieAfterEvent ?: "SET_COOKIE_AFTER",
                payload = json.encodeToJsonElement(CookieData.serializer(), mappedData).jsonObject
            )
        )
    }

    internal fun saveCookieValueToDataStore() {
        val mappedData = context.tempMappedData ?: return
        // Only the exact strings "true" and "false" become booleans. For example, "true" is stored
        // as true, while "42" stays the string "42".
        val jsonValue: Any? = when (mappedData.value) {
            null -> null
            "true" -> true
            "false" -> false
            else -> mappedData.value
        }

        val targetPath = context.targetPath
        // Nothing is written when there is no target path or no value.
        if (targetPath != null && jsonValue != null) {
            context.appGlobal.innerDataStore.setData(targetPath, jsonValue)
        }
    }

    internal suspend fun setCookieValue() {
        // Key, value and minutes are all required, and a missing one skips the write entirely.
        val key = context.tempMappedData?.key ?: return
        val value = context.tempMappedData?.value ?: return
        val minutes = context.tempMappedData?.minutes ?: return

        cookieEditor.setCookie(
            domain = context.appGlobal.domain,
            name = key,
            value = value,
            maxAgeMinutes = minutes.toInt()
        )
    }

    /**
     * Example: root "user", dataStorePath "prefs" and key "sid" give "user.prefs.sid". With an
     * empty root and an empty dataStorePath, key "sid" gives ".sid". With no root but a non-empty
     * dataStorePath, the method returns and targetPath keeps whatever value it held before.
     */
    internal fun setTargetPath() {
        var resultPath = ""

        // Without a root path, a data store path alone leaves the target path unset
        if(context.rootDataStorePath != null && context.rootDataStorePath!!.isNotEmpty())
            resultPath = context.rootDataStorePath.orEmpty()
        else{
            if(context.dataStorePath.isNotEmpty())
                return
        }

        if(context.dataStorePath.isNotEmpty())
            resultPath += ".${context.dataStorePath}"

        context.tempMappedData?.key?.let { key ->
            resultPath += ".$key"
        }
        context.targetPath = resultPath
    }

    internal fun setTempMappedData(event: CookieHandlerEvent) {
        // Without optionMapping the method returns early and tempMappedData is left unchanged.
        val optionMapping = context.optionMapping ?: return

        val dp = when (event) {
            is CookieHandlerEvent.GetCookie -> event.dp
            is CookieHandlerEvent.SetCookie -> event.dp
        }
        val ds = context.appGlobal.dataStore.data

        // The mapping queries read the event data under $dp and the whole data store under $ds.
        val queryObject = JsonObject(
            mapOf(
                "\$dp" to dp,
                "\$ds" to ds
            )
        )

        val result: JsonElement = mapper.queriesToJsonElement(
            sourceJson = queryObject,
            options = optionMapping
        )

        // On a decode failure the error is logged and tempMappedData becomes null, so every later
        // step in the handler does nothing.
        val parsedData = try {
            json.decodeFromJsonElement(CookieData.serializer(), result)
        } catch (e: Throwable) {
            DCLogger.log(LogLevel.Error){ setTempMappedDataErrorLog(e) }
            null
        }

        context.tempMappedData = parsedData
    }

    override fun setupEventSubscriber(eventEmitter: IEventEmitter) {
        val eventList = mutableListOf<String>()

        // With neither binding set, no subscription is made and the machine receives no channel
        // events.
        if (context.bindGetCookieEvent == null && context.bindSetCookieEvent == null) return

        context.bindGetCookieEvent?.let {
            eventMap[it] = "GET_COOKIE"
            eventList.add(it)
        }

        context.bindSetCookieEvent?.let {
            eventMap[it] = "SET_COOKIE"
            eventList.add(it)
        }

        scope.launch {
            // The machine listens on its own channel name, limited to the bound trigger events.
            eventEmitter.subscribeWithChannel(
                channelName = getChannelName(),
                option = SubscribeOption(
                    targetEvents = eventList,
                    from = getChannelName()
                ),
                listener = eventListener
            )
        }
    }

    override fun clearEventSubscriber() {
        context.appGlobal.eventEmitter.unsubscribeWithChannel(
            channelName = getChannelName(),
            listener = eventListener
        )
    }

    override suspend fun dispatchEvent(event: EventPayload) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] CookieHandlerMachine (${context.id}) dispatchEvent EventPayload = $event" }
        // The incoming type is first translated through eventMap. Any result other than GET_COOKIE
        // or SET_COOKIE yields no event and is dropped.
        val eventName = CookieHandlerEventType.from(eventMap[event.type])
        val eventExtracted : CookieHandlerEvent? = when(eventName) {
            CookieHandlerEventType.GET_COOKIE ->{
                CookieHandlerEvent.GetCookie(dp = event.payload.toJsonElement())
            }
            CookieHandlerEventType.SET_COOKIE ->{
                // Set events use only the payload's "data" entry, while get events use the whole
                // payload.
                CookieHandlerEvent.SetCookie(dp = event.payload["data"].toJsonElement())
            }
            else ->{
                null
            }
        }
        eventExtracted?.also {
            dispatchEvent(it)
        }

    }

    override suspend fun dispatchEvent(event: CookieHandlerEvent) {
        DCLogger.log(LogLevel.Info) { "[KERNEL] CookieHandlerMachine (${context.id}) dispatchEvent $event" }
        // The Ready handlers use CANCEL_PREVIOUS, so a new event of the same kind cancels a
        // handler of that kind that is still running.
        dispatch(event)
    }
}
