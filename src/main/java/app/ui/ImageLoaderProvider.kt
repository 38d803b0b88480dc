/*
 * Builds one image loader on first use and returns that same instance on later calls, whose
 * context argument is then unused. The loader gets a plain HTTP client, a disk cache in a
 * subdirectory of the first caller's cache directory, a memory cache sized from that context, GIF,
 * ImageDecoder and SVG decoders, and a logger that drops every message.
 */
package app.ui

import android.content.Context
import android.util.Log
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import coil.decode.SvgDecoder
import coil.disk.DiskCache
import coil.memory.MemoryCache
import coil.util.Logger
import okhttp3.OkHttpClient

internal object ImageLoaderProvider {
    private var sharedImageLoader: ImageLoader? = null

    fun getImageLoader(context: Context): ImageLoader {
        sharedImageLoader?.let { return it }

        return ImageLoader.Builder(context)
            .okHttpClient {
                OkHttpClient.Builder()
                    .build()
            }
            .diskCache {
                DiskCache.Builder()
                    .maxSizeBytes(IMAGE_DISK_CACHE_SIZE_BYTES)
                    .directory(context.cacheDir.resolve(IMAGE_DISK_CACHE_DIR_NAME))
                    .build()
            }
            .memoryCache {
                MemoryCache.Builder(context).build()
            }
            .components {
                add(GifDecoder.Factory())
                add(ImageDecoderDecoder.Factory())
                add(SvgDecoder.Factory(false))
            }
            .logger(object : Logger {
                override var level = Log.ERROR

                override fun log(tag: String, priority: Int, message: String?, throwable: Throwable?) = Unit
            })
            .build()
            .also {
                sharedImageLoader = it
            }
    }
}

/**
 * 20,000,000 bytes, about 19 MiB, is the upper bound for cached image files on disk.
 */
private const val IMAGE_DISK_CACHE_SIZE_BYTES = 20_000_000L
private const val IMAGE_DISK_CACHE_DIR_NAME = "zendesk_lorlavex_image_cache"
