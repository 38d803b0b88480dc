package network

import retrofit2.HttpException
import retrofit2.Response

object ResponseParser {
    /** The body of a successful answer; an HTTP error or an empty body throws. */
    fun <T> parse(response: Response<T>): T {
        if (!response.isSuccessful) throw HttpException(response)
        return response.body() ?: throw IllegalStateException("Empty body")
    }
}
