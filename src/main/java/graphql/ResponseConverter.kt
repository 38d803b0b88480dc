package graphql

import io.reactivex.Flowable
import response.ApiResult

/** Unwraps a GraphQL result: its data, or an error when it has none. */
object ResponseConverter {
    @JvmStatic
    fun <T : Any> convert(source: Flowable<ApiResult<T>>): Flowable<T> =
        source.map { it.data ?: throw IllegalStateException("no data in the response") }
}
