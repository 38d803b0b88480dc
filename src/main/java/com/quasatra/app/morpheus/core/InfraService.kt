package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.http.isSuccess

/** The design-cloud server's calls: a route's page by path. */
class InfraService(private val client: HttpClient, private val baseUrl: String) {

    /** The route and page of a path; a failed answer throws [DCApiException] with its status. */
    suspend fun getRouteRelatedConfig(path: String): DCReadRouteRelatedTypeRaw {
        val response = client.get("${baseUrl.trimEnd('/')}/api/design-cloud/routes") {
            parameter("path", path)
        }
        if (!response.status.isSuccess()) throw DCApiException(response.status.value)
        return response.body<DCReadRouteRelatedTypeRaw>()
    }
}

/** The design-cloud server answered a call with a failure status. */
class DCApiException(val status: Int) : Exception("design cloud answered $status")
