/*
 * Dagger factory producing an OkHttp HttpLoggingInterceptor that writes through a new
 * NetworkLogger, with level NONE and the Authorization header redacted.
 */
package app.di.network;

import dagger.internal.Factory;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorProvider implements Factory {
    public final NetworkModule module;

    public LoggingInterceptorProvider(NetworkModule module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // Calling getClass only throws NullPointerException if the module is null; the result is
        // discarded.
        this.module.getClass();
        NetworkLogger logger = new NetworkLogger();
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(logger);
        // At level NONE nothing is logged. The redaction takes effect only if the level is raised
        // later.
        interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        interceptor.redactHeader("Authorization");
        return interceptor;
    }
}
