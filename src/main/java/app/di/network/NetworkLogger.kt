/*
 * Logger for HttpLoggingInterceptor that discards every message it is given.
 */
package app.di.network

import okhttp3.logging.HttpLoggingInterceptor

class NetworkLogger : HttpLoggingInterceptor.Logger {
    // Writes nothing.
    override fun log(message: String) {
    }
}
