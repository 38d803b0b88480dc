package app.di.network

import android.content.Context
import ds.Factory
import js.Provider2
import java.io.File

class CacheDirProvider(
    @JvmField val networkModule: NetworkModule,
    @JvmField val contextProvider: Provider2<Context>,
) : Factory {
    override fun get(): Any {
        val context = contextProvider.get()
        // Fixed subfolder of the app cache directory, which Android may clear when storage runs
        // low.
        return File(context.getCacheDir(), "zendesk.guidekit.android")
    }
}
