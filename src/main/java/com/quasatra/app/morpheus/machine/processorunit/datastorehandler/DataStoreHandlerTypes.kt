/*
 * Describes a data-store handler unit: a context naming, for each of five operations, the event it
 * listens to and the event it publishes after the change, plus its states and events. A bus event
 * name resolves through DataStoreHandlerEventType.from to one operation, whose event wraps the raw
 * JSON payload.
 */
package com.quasatra.app.morpheus.machine.processorunit.datastorehandler

import com.quasatra.app.morpheus.core.AppGlobal
import kotlinx.serialization.json.JsonElement

/** A data-store handler unit: the events it is bound to and the ones it publishes after each change. */
class DataStoreHandlerContext(
    val id: String,
    val channelName: String,
    val appGlobal: AppGlobal,
    val bindSetDataEvent: String? = null,
    val bindDeleteDataEvent: String? = null,
    val bindEmptyDataEvent: String? = null,
    val bindInsertArrayDataEvent: String? = null,
    val bindPushArrayDataEvent: String? = null,
    val bindSetDataAfterEvent: String? = null,
    val bindDeleteDataAfterEvent: String? = null,
    val bindEmptyDataAfterEvent: String? = null,
    val bindInsertArrayDataAfterEvent: String? = null,
    val bindPushArrayDataAfterEvent: String? = null
)

sealed class DataStoreHandlerState {
    object Initializing : DataStoreHandlerState()
    object Ready : DataStoreHandlerState()
}

sealed class DataStoreHandlerEvent {
    /**
     * Shared by every subtype, so a handler can read the payload without first matching which
     * operation it is.
     */
    abstract val dp: JsonElement

    data class SetData(override val dp: JsonElement) : DataStoreHandlerEvent()
    data class DeleteData(override val dp: JsonElement) : DataStoreHandlerEvent()
    data class InsertArrayData(override val dp: JsonElement) : DataStoreHandlerEvent()
    data class EmptyData(override val dp: JsonElement) : DataStoreHandlerEvent()
    data class PushArrayData(override val dp: JsonElement) : DataStoreHandlerEvent()
}

enum class DataStoreHandlerEventType {
    SET_DATA, DELETE_DATA, EMPTY_DATA, INSERT_ARRAY_DATA, PUSH_ARRAY_DATA;

    companion object {
        /**
         * Case-sensitive name match; null or an unknown name gives null.
         */
        fun from(name: String?): DataStoreHandlerEventType? = entries.firstOrNull { it.name == name }
    }
}
