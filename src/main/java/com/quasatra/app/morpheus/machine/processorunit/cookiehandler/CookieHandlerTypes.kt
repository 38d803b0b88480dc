/*
 * Describes a cookie handler unit: a context with the event names it binds, its payload mapping
 * and store paths, plus two mutable fields for the current target path and the last mapped
 * CookieData. An incoming bus event name resolves to GET_COOKIE or SET_COOKIE through
 * CookieHandlerEventType.from, and each of those events carries the raw JSON payload. Reads and
 * writes of cookie values go through CookieMachineStorageEditor.
 */
package com.quasatra.app.morpheus.machine.processorunit.cookiehandler

import com.quasatra.app.morpheus.core.AppGlobal
import com.quasatra.app.morpheus.model.EventPayload
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/** A cookie handler unit: its bound events, its payload mapping and where it stores cookie values. */
class CookieHandlerContext(
    val id: String,
    val channelName: String,
    val appGlobal: AppGlobal,
    val optionMapping: List<String>? = null,
    val rootDataStorePath: String? = null,
    val dataStorePath: String = "",
    val bindGetCookieEvent: String? = null,
    val bindSetCookieEvent: String? = null,
    val bindGetCookieAfterEvent: String? = null,
    val bindSetCookieAfterEvent: String? = null,
    var targetPath: String? = null,
    var tempMappedData: CookieData? = null
)

/** A cookie as an event carries it: its key, value and lifetime in minutes. */
@Serializable
data class CookieData(val key: String? = null, val value: String? = null, val minutes: String? = null)

sealed class CookieHandlerState {
    object Initializing : CookieHandlerState()
    object Ready : CookieHandlerState()
}

sealed class CookieHandlerEvent {
    data class GetCookie(val dp: JsonElement) : CookieHandlerEvent()
    data class SetCookie(val dp: JsonElement) : CookieHandlerEvent()
}

enum class CookieHandlerEventType {
    GET_COOKIE, SET_COOKIE;

    companion object {
        /**
         * Exact, case-sensitive match on the constant's name: "SET_COOKIE" resolves, while
         * "set_cookie", an unknown name or null give null.
         */
        fun from(name: String?): CookieHandlerEventType? = entries.firstOrNull { it.name == name }
    }
}

/** Where the cookie handler reads and writes cookies. */
interface CookieMachineStorageEditor {
    /**
     * A null result means no value for that name; setCookie takes its lifetime as an Int while
     * CookieData.minutes is a String, so a caller must convert it first.
     */
    suspend fun getCookie(domain: String, name: String): String?
    suspend fun setCookie(domain: String, name: String, value: String, maxAgeMinutes: Int)
}

internal fun eventReceivedLog(machine: CookieHandlerStateMachine, event: EventPayload) =
    "[KERNEL] CookieHandlerMachine (${machine.context.id}) eventListener received $event"

internal fun setTempMappedDataErrorLog(e: Throwable) =
    "[KERNEL] CookieHandlerMachine setTempMappedData decode error: $e"
