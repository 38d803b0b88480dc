package app.ui

import android.content.Context
import coil.ImageLoader
import coil.disk.DiskCache
import coil.memory.MemoryCache
import e0.q_2
import okhttp3.OkHttpClient
import r.p_2
import r.r_2
import r.z_2

/**
 * Keeps one ImageLoader after the first call. Later calls return it whatever context they pass.
 */
internal object ImageLoaderProvider {
    private var sharedImageLoader: ImageLoader? = null

    fun getImageLoader(context: Context): ImageLoader {
        sharedImageLoader?.let { return it }

        // The first caller's context fixes the cache directory for as long as this object lives.
        return ImageLoader.Builder(context)
            .okHttpClient {
                OkHttpClient.Builder()
                    .build()
            }
            .diskCache {
                // Capped at 20_000_000 bytes, about 20 MB, in its own folder under the app cache
                // directory.
                DiskCache.Builder()
                    .maxSizeBytes(IMAGE_DISK_CACHE_SIZE_BYTES)
                    .directory(context.cacheDir.resolve(IMAGE_DISK_CACHE_DIR_NAME))
                    .build()
            }
            .memoryCache {
                MemoryCache.Builder(context).build()
            }
            .components {
                add(r_2.a_2())
                add(p_2.a_2())
                add(z_2.a_2(0))
            }
            .logger(object : q_2 {
                override fun a() = Unit

                override fun log(tag: String) = Unit
            })
            .build()
            .also {
                // Stored only after build succeeds, so a failed build is retried on the next call.
                sharedImageLoader = it
            }
    }
}

private const val IMAGE_DISK_CACHE_SIZE_BYTES = 20_000_000L
private const val IMAGE_DISK_CACHE_DIR_NAME = "zendesk_lorlavex_image_cache"
