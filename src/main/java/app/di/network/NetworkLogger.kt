package app.di.network

import okhttp3.logging.HttpLoggingInterceptor
import logging.Logger

/**
 * OkHttp's logging interceptor sends each formatted log line here.
 */
class NetworkLogger : HttpLoggingInterceptor.Logger {
    // Reads the logging configuration but writes nothing.
    override fun log(message: String) {
        val level = Logger.level
        val logLevel = Logger.Level.VERBOSE
    }
}
