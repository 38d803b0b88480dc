/*
 * Defines data store change kinds, which can be looked up by name ignoring case.
 */
package com.quasatra.app.morpheus.core.datastore

/** 데이터 스토어 이벤트 */
enum class DataStoreEvent {
    SET_DATA, DELETE_DATA, EMPTY_DATA, INSERT_ARRAY_DATA, PUSH_ARRAY_DATA;

    /**
     * Unmatched names return null; "set_data" yields SET_DATA.
     */
    companion object {
        /** 문자열로부터 이벤트 가져오기 */
        fun from(errorCode: String) = entries.firstOrNull { it.name.equals(other = errorCode, ignoreCase = true) }
    }
}
