/*
 * Wraps an Apollo Response flow so that each collected Response is re-emitted downstream as a
 * DordarenResult. Collection is cold: nothing runs until collect is called, and then upstream is
 * collected through a private collector that forwards to the caller's collector.
 */
package app.dordaren.flow

import com.apollographql.apollo.api.Response
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each Response to one DordarenResult, in order, with no filtering, so null data still reaches
 * downstream.
 */
class DordarenResponseFlow<out T>(
    private val upstream: Flow<Response<T?>>
) : Flow<DordarenResult<T?>> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<DordarenResult<T?>>) {
        upstream.collect(DordarenResponseCollector(collector))
    }

    private class DordarenResponseCollector<T>(
        private val downstream: FlowCollector<DordarenResult<T?>>
    ) : FlowCollector<Response<T?>> {
        override suspend fun emit(value: Response<T?>) {
            // Missing errors become an empty list, so downstream code only needs isNotEmpty
            // checks.
            downstream.emit(
                DordarenResult(
                    value.data,
                    value.errors ?: listOf()
                )
            )
        }
    }
}
