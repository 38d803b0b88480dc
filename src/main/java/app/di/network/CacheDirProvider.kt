/*
 * Supplies the HTTP cache directory: a fixed-named subfolder inside the app's cache directory,
 * taken from the injected Context each time get runs.
 */
package app.di.network

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider as Provider2
import java.io.File

class CacheDirProvider(
    @JvmField val networkModule: NetworkModule,
    @JvmField val contextProvider: Provider2<Context>,
) : Factory<Any> {
    override fun get(): Any {
        val context = contextProvider.get()
        return File(context.getCacheDir(), "zendesk.guidekit.android")
    }
}
