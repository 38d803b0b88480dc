/*
 * Gives read-only access to the JSON data store: the whole tree, its string form, and listeners
 * subscribed or removed by path.
 */
package com.quasatra.app.morpheus.core.datastore

import kotlinx.serialization.json.JsonElement

/**
 * データストア読み取りインターフェース
 */

interface ReadOnlyDataStore {
    // data getter
    val data: JsonElement

    val dataString: String

    fun subscribe(path: String, listener: (String) -> Unit, from: String?)

    fun unsubscribe(path: String, listener: (String) -> Unit)
}
