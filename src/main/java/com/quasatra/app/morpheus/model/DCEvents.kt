/*
 * Defines the event types of the app, scaffold, scaffold item, page and component machines, and
 * turns bus events into them. Each create function reads the EventPayload's payload as a JSON
 * object, picks the event by its type string and pulls out the keys it needs. A missing required
 * key or an unhandled type gives null. GetInitConfigDone, GetInitConfigError and GetConfigDone are
 * never built here, since no bus type maps to them.
 */
package com.quasatra.app.morpheus.model

import com.quasatra.app.morpheus.error.ErrorInfo
import com.quasatra.app.morpheus.misc.serializetion.json
import com.quasatra.app.morpheus.misc.serializetion.toAnyOrNull
import com.quasatra.app.morpheus.misc.serializetion.toJsonElement
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCScaffoldItemRaw
import com.quasatra.app.morpheus.machine.infra.page.PageConfig
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/** The app machine's events: the init config's answer, and a retry after a failure ("RETRY"). */
sealed class AppEvent {
    data class GetInitConfigDone(val data: DCReadInitConfigTypeRaw) : AppEvent()
    data class GetInitConfigError(val error: ErrorInfo) : AppEvent()
    object Retry : AppEvent()
}

/** The scaffold machine's events: a view (body) made or gone, a body's dialogs by tag. */
sealed class ScaffoldEvent {
    data class CreateView(val id: String?, val path: String) : ScaffoldEvent()
    data class CreateBodyDialogs(val id: String?, val dialogTags: List<String>) : ScaffoldEvent()
    data class DestroyView(val bodyId: String) : ScaffoldEvent()
}

/** A scaffold item's events: new content (by id and type, or by route), shown or hidden. */
sealed class ScaffoldItemEvent {
    data class ApplyContent(val item: DCScaffoldItemRaw) : ScaffoldItemEvent()
    data class ApplyRouteContent(val path: String, val lang: String? = null) : ScaffoldItemEvent()
    object Show : ScaffoldItemEvent()
    object Hide : ScaffoldItemEvent()
}

/** A page machine's events: its fetched config, and edits of its config. */
sealed class PageEvent {
    data class GetConfigDone(val config: PageConfig) : PageEvent()
    data class EditConfig(val path: String, val value: Any?) : PageEvent()
    data class DeleteConfig(val path: String) : PageEvent()
    data class InsertConfig(val path: String, val value: Any?, val index: Int) : PageEvent()
}

/** A component machine's events: edits of its config and the processors bound to it. */
sealed class ComponentEvent {
    data class EditConfig(val path: String, val value: Any?) : ComponentEvent()
    data class DeleteConfig(val path: String) : ComponentEvent()
    data class InsertConfig(val path: String, val value: Any?, val index: Int) : ComponentEvent()
    data class BindProcessor(val componentId: String) : ComponentEvent()
    data class UnbindProcessor(val componentId: String) : ComponentEvent()
}

/** Turns bus events into machine events by their type; a type a machine has no event for gives null. */
object DCEventUtils {
    /**
     * A payload that is not a JSON object becomes an empty object, so every key read below yields
     * null instead of failing.
     */
    private fun EventPayload.data(): JsonObject = payload.toJsonElement() as? JsonObject ?: JsonObject(emptyMap())

    /**
     * A JSON null gives null; a number or boolean gives its text, so 3 becomes "3".
     */
    private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.contentOrNull

    /**
     * A missing key or a non-array gives an empty list; null and non-primitive entries are
     * dropped.
     */
    private fun JsonObject.stringList(key: String): List<String> =
        (this[key] as? JsonArray)?.mapNotNull { (it as? JsonPrimitive)?.contentOrNull }.orEmpty()

    private fun JsonObject.value(): Any? = this["value"]?.toAnyOrNull()

    /**
     * A missing or non-integer index falls back to 0, so 2.5 or "x" both insert at index 0.
     */
    private fun JsonObject.index(): Int = (this["index"] as? JsonPrimitive)?.intOrNull ?: 0

    /**
     * Only RETRY maps to an event; every other type gives null.
     */
    fun createAppEvent(event: EventPayload): AppEvent? = when (event.type) {
        "RETRY" -> AppEvent.Retry
        else -> null
    }

    fun createScaffoldEvent(event: EventPayload): ScaffoldEvent? {
        val data = event.data()
        // CREATE_VIEW needs path and DESTROY_VIEW needs bodyId, but CREATE_BODY_DIALOGS is always
        // built, with an empty list when there are no dialogTags and a null id when none is given.
        return when (event.type) {
            "CREATE_VIEW" -> data.string("path")?.let { ScaffoldEvent.CreateView(data.string("id"), it) }
            "CREATE_BODY_DIALOGS" -> ScaffoldEvent.CreateBodyDialogs(data.string("id"), data.stringList("dialogTags"))
            "DESTROY_VIEW" -> data.string("bodyId")?.let { ScaffoldEvent.DestroyView(it) }
            else -> null
        }
    }

    fun createScaffoldItemEvent(event: EventPayload): ScaffoldItemEvent? {
        val data = event.data()
        return when (event.type) {
            "SHOW" -> ScaffoldItemEvent.Show
            "HIDE" -> ScaffoldItemEvent.Hide
            "APPLY_CONTENT" -> data["item"]?.let {
                // A decode failure throws out of this method instead of giving null; unknown keys
                // in the item are skipped by the shared json settings.
                ScaffoldItemEvent.ApplyContent(json.decodeFromJsonElement(DCScaffoldItemRaw.serializer(), it))
            }
            "APPLY_ROUTE_CONTENT" -> data.string("path")?.let { ScaffoldItemEvent.ApplyRouteContent(it, data.string("lang")) }
            else -> null
        }
    }

    fun createPageEvent(event: EventPayload): PageEvent? {
        val data = event.data()
        // The path is checked before the type, so every page event needs it; an EDIT_CONFIG
        // without "value" edits to null.
        val path = data.string("path") ?: return null
        return when (event.type) {
            "EDIT_CONFIG" -> PageEvent.EditConfig(path, data.value())
            "DELETE_CONFIG" -> PageEvent.DeleteConfig(path)
            "INSERT_CONFIG" -> PageEvent.InsertConfig(path, data.value(), data.index())
            else -> null
        }
    }

    fun createComponentEvent(event: EventPayload): ComponentEvent? {
        val data = event.data()
        // Here the path is checked per type, and the two processor events read componentId
        // instead; the unbind type is spelled UN_BIND_PROCESSOR.
        return when (event.type) {
            "EDIT_CONFIG" -> data.string("path")?.let { ComponentEvent.EditConfig(it, data.value()) }
            "DELETE_CONFIG" -> data.string("path")?.let { ComponentEvent.DeleteConfig(it) }
            "INSERT_CONFIG" -> data.string("path")?.let { ComponentEvent.InsertConfig(it, data.value(), data.index()) }
            "BIND_PROCESSOR" -> data.string("componentId")?.let { ComponentEvent.BindProcessor(it) }
            "UN_BIND_PROCESSOR" -> data.string("componentId")?.let { ComponentEvent.UnbindProcessor(it) }
            else -> null
        }
    }
}
