/*
 * Supplies composables with an event listener that turns named UI events into messages on the app
 * event bus. EventHandler gathers the event emitter, JSON path mapper, data store, the component's
 * action map and a system payload built off the main thread from the page info, and provides the
 * listener through LocalEventContext. Each call of the listener goes to executeEvent, which
 * launches one coroutine that handles the events in order through mapSeriesAsync. Every event runs
 * inside asyncWithCancellation, where its action is looked up, its payload is filled from the
 * input value and the mapping rules, and it is published; awaitEventCallback runs after the last
 * event.
 */
package com.quasatra.app.androiduicore.presentation.hoc.event

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember

import com.quasatra.app.androiduicore.presentation.context.LocalAppGlobal
import com.quasatra.app.androiduicore.presentation.context.LocalPageContext
import com.quasatra.app.androiduicore.presentation.infra.component.LocalComponentUIState
import com.quasatra.app.morpheus.JsonPathMapper
import com.quasatra.app.morpheus.appScope
import com.quasatra.app.morpheus.core.datastore.ReadOnlyDataStore
import com.quasatra.app.morpheus.core.eventbus.IEventEmitter
import com.quasatra.app.morpheus.logger.DCLogger
import com.quasatra.app.morpheus.logger.LogLevel
import com.quasatra.app.morpheus.misc.serializetion.AnySerializer
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.systempayload.SystemPayloadGenerator
import com.quasatra.app.morpheus.model.EventPayload
import com.quasatra.app.morpheus.model.valueobject.DCActionRaw

import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

import java.util.concurrent.CancellationException

import kotlin.coroutines.resume

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

private const val INPUT_VALUE = "\$\\{\$inputValue}"

/**
 * Reading this without an enclosing provider, such as EventHandler, throws at the read, because
 * the default factory calls error.
 */
val LocalEventContext: ProvidableCompositionLocal<(List<String>?, EventAttr?, () -> Unit) -> Unit> =
    compositionLocalOf { error("LocalEventContext error") }

/**
 * Ignores all three arguments and never calls the callback, so a caller waiting on
 * awaitEventCallback is not notified.
 */
val defaultEventListener: (List<String>?, EventAttr?, () -> Unit) -> Unit = { _, _, _ ->
    DCLogger.log(LogLevel.Verbose) { "[UICORE] defaultEventListener invoked" }
}

/**
 * Returns the rules unchanged when both values are null. With inputValue null and listIndex "2",
 * the rule "items[${listIndex}]" becomes "items[2]", and rules without the placeholder pass
 * through as they are.
 */
private fun getMappingRule(payloadMapping: List<String>, inputValue: String?, listIndex: String?): List<String> {
    DCLogger.log(LogLevel.Verbose) { "[UICORE] eventListener getMappingRule payloadMapping = $payloadMapping and inputValue = $inputValue and listIndex = $listIndex" }
    return if (inputValue == null && listIndex == null) {
        payloadMapping
    } else {
        payloadMapping.map {
            if (inputValue != null) {
                // The literal placeholder "${inputValue}" is replaced with inputValue as plain
                // text. When inputValue is set, listIndex is never applied.
                val regex = """\$\{(inputValue)}""".toRegex()
                if (regex.containsMatchIn(it)) it.replace(regex, Regex.escapeReplacement(inputValue)) else it
            } else if (listIndex != null) {
                val regex = """\$\{(listIndex)}""".toRegex()
                if (regex.containsMatchIn(it)) it.replace(regex, listIndex) else it
            } else {
                it
            }
        }
    }
}

private fun replaceInputValues(
    payload: Map<String, Any?>,
    inputValue: String
): JsonObject {
    // The substitution runs on the encoded JSON text, and inputValue goes in escaped as JSON
    // string content.
    val escapedInputValue = Json.encodeToString(String.serializer(), inputValue).let { it.substring(1, it.length - 1) }
    // Every occurrence of INPUT_VALUE in the encoded text is replaced, keys included; the shared
    // json instance then decodes the text back into a JsonObject.
    val result =
        Json.encodeToString(MapSerializer(String.serializer(), AnySerializer), payload)
            .replace(INPUT_VALUE, escapedInputValue)
    return json.decodeFromString(JsonObject.serializer(), result)
}

/**
 * Event work runs in scope rather than in a composition-bound scope, so leaving composition does
 * not cancel events that are already running.
 */
@Composable
fun EventHandler(
    scope: CoroutineScope = appScope,
    content: @Composable () -> Unit
) {
    val eventBus = LocalAppGlobal.current.eventEmitter
    val mapper = LocalAppGlobal.current.mapper
    val dataStore = LocalAppGlobal.current.dataStore
    val componentUIState = LocalComponentUIState.current
    val actionMap =  componentUIState.actionMap
    val pageState = LocalPageContext.current

    // Starts as an empty map and is rebuilt on Dispatchers.Default whenever pageState changes;
    // events fired before the first result are published with the empty map.
    val systemPayload by produceState<Map<String, JsonElement>>(emptyMap(), pageState) {
        withContext(Dispatchers.Default) {
            value = SystemPayloadGenerator.generateSystemPayload(pageState.pageInfo)
        }
    }

    // systemPayload is a key, so the lambda is recreated once the generated payload arrives; each
    // remembered lambda keeps the systemPayload value it was created with.
    val eventListener: (events: List<String>?, eventAttr: EventAttr?, awaitEventCallback: () -> Unit) -> Unit =
        remember(dataStore, mapper, actionMap, eventBus, systemPayload) {
            { events: List<String>?, eventAttr: EventAttr?, awaitEventCallback: () -> Unit ->
                DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler eventListener invoked" }
                executeEvent(scope, dataStore, mapper, eventBus, actionMap, events, eventAttr, systemPayload, awaitEventCallback)
            }
        }

    CompositionLocalProvider(LocalEventContext provides eventListener) {
        content()
    }
}

// Suspends until the block resumes the continuation; the launched job is cancelled together with it.
suspend fun asyncWithCancellation(
    timeoutMillis: Long = 20_000L,
    scope: CoroutineScope,
    block: suspend (CancellableContinuation<Unit>) -> Unit
): Unit = suspendCancellableCoroutine<Unit> { continuation ->
    val job = scope.launch {
        // Any failure in block, including the TimeoutCancellationException from withTimeout after
        // timeoutMillis, is logged and turned into a normal resume, so the caller does not see the
        // exception and carries on.
        try {
            withTimeout(timeoutMillis) {
                block(continuation)
            }
        } catch (t: Throwable) {
            DCLogger.log(LogLevel.Error) { "[UICORE] EventHandler asyncWithCancellation catch " + t + " and continuation = " + continuation.hashCode() }
            // isActive is false once block has already resumed or the caller was cancelled, which
            // keeps the continuation from being resumed twice.
            if (continuation.isActive) continuation.resume(Unit)
        }
    }
    // The job is launched in scope, not as a child of the suspended caller, so this handler is the
    // only link that cancels it when the caller is cancelled.
    continuation.invokeOnCancellation { cause ->
        DCLogger.log(LogLevel.Warn) { "[UICORE] EventHandler job Cancellation cause = $cause and continuation = ${continuation.hashCode()}" }
        job.cancel()
    }
    job.invokeOnCompletion {
        DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler job Completion continuation = ${continuation.hashCode()}" }
    }
}

/**
 * Returns at once, and publishing happens in a coroutine launched in scope. Nothing is launched
 * when events is null or empty or the component has no actions, and awaitEventCallback is then not
 * called.
 */
private fun executeEvent(
    scope: CoroutineScope,
    dataStore: ReadOnlyDataStore,
    jsonPathMapper: JsonPathMapper,
    eventEmitter: IEventEmitter,
    actions: Map<String, DCActionRaw>,
    events: List<String>?,
    eventAttr: EventAttr?,
    systemPayload: Map<String, JsonElement>,
    awaitEventCallback: () -> Unit = {}
) {
    DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler events = $events and eventAttr = $eventAttr" }
    if (!events.isNullOrEmpty()) {
        if (actions.isEmpty()) {
            DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler actions is empty" }
        } else {
            scope.launch {
                try {
                    events.mapSeriesAsync(awaitEventCallback) { event ->
                        DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler event = $event" }
                        asyncWithCancellation(scope = scope) { continuation ->
                            DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler asyncWithCancellation continuation = ${continuation.hashCode()}" }
                            // An event name missing from actions still publishes, with an empty
                            // channel, an empty type and an empty payload apart from any mapped
                            // values.
                            val action = actions[event]
                            val channel = action?.channel ?: ""
                            val realEvent = action?.event ?: ""
                            var payload: Map<String, JsonElement> = action?.payload ?: emptyMap()
                            val payloadMapping = action?.payloadMapping ?: emptyList()
                            action?.event
                            val inputValue = eventAttr?.inputValue
                            val listIndex = eventAttr?.listIndex

                            // Substitution needs a non-empty payload, and the mapping below works
                            // on the payload after substitution.
                            if (inputValue != null && payload.isNotEmpty()) {
                                DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler inputValue = $inputValue && payload = $payload " }
                                payload = replaceInputValues(payload, inputValue)
                            }
                            if (payloadMapping.isNotEmpty()) {
                                getMappingRule(payloadMapping, inputValue, listIndex).apply {
                                    DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler mappingRule = $this" }
                                }.let {
                                    // Rules are resolved against a root object where $ap is the
                                    // event's actionPayload, or JsonNull when it is absent, and
                                    // $ds is the whole data store. Mapped keys override payload
                                    // keys of the same name, because the right side of + wins. If
                                    // the mapper result is not a JSON object, .jsonObject throws,
                                    // asyncWithCancellation resumes, and this event is dropped
                                    // while later events still run.
                                    payload = payload +
                                            jsonPathMapper.queriesToJsonElement(
                                                JsonObject(
                                                    mapOf(
                                                        "\$ap" to (eventAttr?.actionPayload ?: JsonNull),
                                                        "\$ds" to dataStore.data,
                                                    )
                                                ),
                                                it,
                                            ).jsonObject
                                }
                            }
                            DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler publish event" }
                            // generateActionEventPayload merges in the systemPayload captured when
                            // the listener was remembered.
                            eventEmitter.publish(
                                channelName = channel,
                                event = EventPayload(
                                    type = realEvent,
                                    payload =  SystemPayloadGenerator.generateActionEventPayload(payload, systemPayload),
                                )
                            )
                            // This is the resume on success. Without it, the caller of
                            // asyncWithCancellation stays suspended even after the block finishes.
                            continuation.resume(Unit)
                        }
                    }
                } catch (e: TimeoutCancellationException) {
                    // TimeoutCancellationException is a subclass of CancellationException, so it
                    // has to be caught first to get its own log line. Failures inside a single
                    // event are absorbed by asyncWithCancellation, so these handlers see what
                    // escapes the loop, such as the cancellation of scope.
                    DCLogger.log(LogLevel.Error) { "[UICORE] EventHandler timeout $e" }
                } catch (e: CancellationException) {
                    DCLogger.log(LogLevel.Error) { "[UICORE] EventHandler cancelled $e" }
                } catch (e: Throwable) {
                    DCLogger.log(LogLevel.Error) { "[UICORE] EventHandler error $e" }
                }
            }
        }
    } else {
        DCLogger.log(LogLevel.Verbose) { "[UICORE] EventHandler events is empty" }
    }
}

// Runs the transform for each element one after another, then calls awaitEventCallback.
suspend fun <T, R> List<T>.mapSeriesAsync(
    awaitEventCallback: () -> Unit,
    transform: suspend (T) -> R
) =
    coroutineScope {
        for (element in this@mapSeriesAsync) {
            // Awaiting right after async means each element finishes before the next one starts,
            // and the results are dropped. If transform throws, await rethrows, the loop stops and
            // awaitEventCallback is skipped.
            async { transform(element) }.await()
        }
        // Reached only when every element has completed without an exception; the function returns
        // whatever the callback returns.
        awaitEventCallback()
    }
