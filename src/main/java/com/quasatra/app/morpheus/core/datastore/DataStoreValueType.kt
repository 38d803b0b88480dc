package com.quasatra.app.morpheus.core.datastore

import kotlinx.serialization.json.JsonElement

/**
 * 外部に渡す値の形式
 */

data class DataStoreValueType(val path: String, val value: JsonElement?, val index: Int? = null) {
}
