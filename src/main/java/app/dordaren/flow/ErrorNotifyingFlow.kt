/*
 * Flow counterpart of ErrorCallbackLambda: collecting it collects the wrapped DordarenResponseFlow
 * and emits each result's plain value downstream, checking errors per item.
 */
package app.dordaren.flow

import com.apollographql.apollo.api.Error
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ErrorNotifyingFlow<out T>(
    private val upstream: DordarenResponseFlow<T>,
    private val onError: ((List<Error>, T?) -> Unit)?
) : Flow<T> {

    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<T>) {
        upstream.collect(ErrorNotifyingCollector(collector, onError))
    }

    private class ErrorNotifyingCollector<in T>(
        private val downstream: FlowCollector<T>,
        private val onError: ((List<Error>, T?) -> Unit)?
    ) : FlowCollector<DordarenResult<T?>> {
        override suspend fun emit(value: DordarenResult<T?>) {
            // Errors or a null value invoke onError; with no onError set, a RuntimeException
            // aborts collection.
            if (value.errors.isNotEmpty() || value.value == null) {
                (onError ?: throw RuntimeException()).invoke(value.errors, value.value)
            }
            // The value is emitted even after errors were reported, so a non-null partial result
            // still reaches downstream; a null value throws here.
            downstream.emit(value.value!!)
        }
    }
}
