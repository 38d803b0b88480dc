package app.dordaren.flow

import com.apollographql.apollo.api.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Each answer as a DordarenResult (its data and errors). */
fun <T> toResultFlow(upstream: Flow<Response<T?>>): Flow<DordarenResult<T?>> = DordarenResponseFlow(upstream)

/** Each answer's data through [mapper]; an answer with errors or no data fails the flow. */
fun <T, R> mapResult(upstream: Flow<DordarenResult<T?>>, mapper: (T) -> R): Flow<R> =
    upstream.map { result ->
        if (result.errors.isNotEmpty()) {
            throw RuntimeException(result.errors.joinToString { it.message })
        }
        mapper(result.value ?: throw RuntimeException("no data"))
    }
