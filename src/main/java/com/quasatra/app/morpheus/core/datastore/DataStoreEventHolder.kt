/*
 * Holds a data store path and derives its channel from the text before the first dot, so
 * "user.name" gives "user".
 */
package com.quasatra.app.morpheus.core.datastore

/**
 * データストアイベントホルダー
 */

data class DataStoreEventHolder(val path: String) {
    val channel: String

    init {
        channel = path.split(".").firstOrNull() ?: throw Exception("illegal data store path = $path")
    }
}
