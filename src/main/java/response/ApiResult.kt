package response

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response

/**
 * The answer to a GraphQL operation: its data (null when the server gave none).
 */
class ApiResult<T>(builder: Builder<T>) {
    @JvmField
    val data: T? = builder.data

    class Builder<T>(@JvmField val operation: Operation<*, *, *>) {
        @JvmField
        var data: T? = null
    }

    companion object {
        fun <T> builder(operation: Operation<*, *, *>): Builder<T> = Builder(operation)

        /** The result of an Apollo response. */
        @JvmStatic
        fun <T> from(response: Response<T>): ApiResult<T> {
            val builder = Builder<T>(response.operation)
            builder.data = response.data
            return ApiResult(builder)
        }
    }
}
