package interceptor

import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sets each header of [headers] on every request, its value read from its supplier at the time of
 * the request (a later pair of the same name wins).
 */
class HeaderInterceptor(
    private val headers: Set<Pair<String, suspend () -> String>>,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        runBlocking {
            headers.forEach { (name, value) -> builder.header(name, value()) }
        }
        return chain.proceed(builder.build())
    }
}
