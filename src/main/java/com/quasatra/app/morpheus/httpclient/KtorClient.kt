/*
 * Shared Ktor client setup: an extension on HttpClientConfig installs a timeout, JSON decoding,
 * stdout logging, a user agent, a response observer and cookies held in a caller-supplied storage.
 * The two lists below hold hosts and pins that the Android builder turns into an OkHttp
 * CertificatePinner.
 */
package com.quasatra.app.morpheus.httpclient

import com.quasatra.app.morpheus.getPlatform
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.UserAgent
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.observer.ResponseObserver
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json

/**
 * Returns the same config through apply, so a platform builder calls it first inside HttpClient {
 * } and can add engine settings after it; clients given one storage share cookies.
 */
internal fun HttpClientConfig<*>.commonConfig(cookiesStorage: CookiesStorage) = apply {

    install(HttpTimeout) {
        // A request running past 8000 ms, about 8 seconds, fails with a timeout exception instead
        // of waiting on.
        requestTimeoutMillis = 8000
    }

    install(ContentNegotiation) {
        json(Json {
            // Unknown fields are skipped and lenient parsing accepts relaxed syntax, so extra
            // server fields do not break decoding.
            ignoreUnknownKeys = true
            isLenient = true
        })
    }

    install(Logging) {
        logger = object : Logger {
            override fun log(message: String) {
                println(message)
            }
        }
        // ALL prints headers and bodies of every request and response through println.
        level = LogLevel.ALL
    }

    install(UserAgent) {
        agent = "Morpheus Ktor client platform=(${getPlatform().name}, sdk=${getPlatform().deviceSdk}"
    }

    install(ResponseObserver) {
        onResponse { }
    }

    install(HttpCookies) {
        storage = cookiesStorage
    }
}

/**
 * Fixed hosts that get every pin alongside the requested domain on production clients.
 */
internal val domainList: List<String> = listOf( "fts-api.shop.example", "static.shop.example")

/**
 * Entries use OkHttp's pin form, an algorithm prefix and a base64 hash; a host's connection passes
 * if any of its pins matches.
 */
internal val certificateList = listOf(
        "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
        "sha256/++MBgDH5WGvL9Bcn5Be30cRcL0f5O+NyoXuWtQdX1aI=",
        "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=",
        "sha256/f0KW/FtqTjs108NpYj42SrGvOB2PpxIVM8nWxjPqJGE=",
        "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=",
        "sha256/NqvDJlas/GRcYbcWE8S/IceH9cq77kg0jVhZeAPXq8k=",
        "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=",
        "sha256/9+ze1cZgR9KO1kZrVDxA4HQ6voHRCSVNz4RdTCx4U8U=",
        "sha256/tYU57KoTkhzNuA0400h1/eZHHFoVnZvu8vpvmZg71hE=",
        "sha256/tYU57KoTkhzNuA0400h1/eZHHFoVnZvu8vpvmZg71hE=",
        "sha256/ZLtb2AMR+j9TvZlATKuHYq1uBIRH0Kl/IZ/OyhZh83w=",
        "sha256/ZLtb2AMR+j9TvZlATKuHYq1uBIRH0Kl/IZ/OyhZh83w=",
        "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=",
        "sha256/JSMzqOOrtyOT1kmau6zKhgT676hGgczD5VMdRMyJZFA=",
        "sha256/G9pa//g3gTgL9wgZj599LbHgZ/FLuep7rnCqwLAwXns=",
        "sha256/G9pa//g3gTgL9wgZj599LbHgZ/FLuep7rnCqwLAwXns=",
        "sha256/fFO133kTXZr2GV72u3OrmMLImVC4krGS3/14TbklpBw=",
        "sha256/fFO133kTXZr2GV72u3OrmMLImVC4krGS3/14TbklpBw=",
        "sha256/s5SRPmhQ/9M4pBTJFJbNff5De6KuZpZr6r1/ZkgUbbE=",
        "sha256/F3CN/yt/rsnLG1IV67JCHZewVDyTb6ydbgK5LyDlxwc=",
        "sha256/F3CN/yt/rsnLG1IV67JCHZewVDyTb6ydbgK5LyDlxwc=",
        "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=",
        "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=",
        "sha256/KwccWaCgrnaw6tsrrSO61FgLacNgG2MMLq8GE6+oP5I=",
    )
