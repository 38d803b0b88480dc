/*
 * Builds the Android HttpClient on the OkHttp engine: shared plugins come first from commonConfig,
 * then only a production server type gets certificate pinning, while every other server type keeps
 * the engine's default certificate checks.
 */
package com.quasatra.app.morpheus.httpclient

import com.quasatra.app.morpheus.ServerType
import com.quasatra.app.morpheus.model.ServerConfig
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.cookies.CookiesStorage
import okhttp3.CertificatePinner

internal fun ktorClient(
    cookiesStorage: CookiesStorage,
    serverConfig: ServerConfig,
    domain: String,
) = HttpClient(OkHttp) {
    commonConfig(cookiesStorage)
    // The else branch does nothing, so non-production clients leave the engine unconfigured.
    when (serverConfig.serverType) {
        ServerType.Production -> {
            engine {
                config {
                    // Pin every certificate for the requested domain and for each fixed domain
                    certificatePinner(
                        CertificatePinner.Builder().apply {
                            // Each pin adds one entry for domain plus one per fixed host, so the
                            // two fixed hosts give three entries per pin.
                            certificateList.forEach { certificate ->
                                add(
                                    domain,
                                    certificate
                                )
                                domainList.forEach {
                                    add(it, certificate)
                                }
                            }

                        }.build()
                    )
                }
            }

        }

        else -> {}
    }

}
