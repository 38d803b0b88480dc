/*
 * Extends the read-only store with writes: data sources, launch counts for components and init
 * actions, and path-based edits of values and arrays.
 */
package com.quasatra.app.morpheus.core.datastore

/** The data store with its writes. */
interface IDataStore : ReadOnlyDataStore {
    fun createDataSource(dataSourceName: String)
    fun addComponentLaunchCount(id: String)
    fun addInitActionLaunchCount(id: String)
    fun setData(path: String, value: Any)
    fun deleteData(path: String)
    fun emptyData(path: String)
    fun insertArrayData(path: String, value: Any, index: Int)
    fun pushArrayData(path: String, value: Any)
}
