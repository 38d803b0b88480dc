package response

import com.apollographql.apollo.api.Error
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Response

/**
 * The answer to a GraphQL operation: its data (null when the server gave none) and its errors.
 */
class ApiResult<T>(builder: Builder<T>) {
    @JvmField
    val operation: Operation<*, *, *> = builder.operation

    @JvmField
    val data: T? = builder.data

    @JvmField
    val errors: List<Error> = builder.errors

    fun hasErrors(): Boolean = errors.isNotEmpty()

    class Builder<T>(@JvmField val operation: Operation<*, *, *>) {
        @JvmField
        var data: T? = null

        @JvmField
        var errors: List<Error> = emptyList()
    }

    companion object {
        fun <T> builder(operation: Operation<*, *, *>): Builder<T> = Builder(operation)

        /** The result of an Apollo response. */
        @JvmStatic
        fun <T> from(response: Response<T>): ApiResult<T> {
            val builder = Builder<T>(response.operation)
            builder.data = response.data
            builder.errors = response.errors.orEmpty()
            return ApiResult(builder)
        }
    }
}
