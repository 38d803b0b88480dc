package com.quasatra.app.morpheus.core.datastore

import iw.j_2

/**
 * 外部に渡す値の形式
 */

data class DataStoreValueType(val path: String, val value: j_2?, val index: Int? = null) {
}
