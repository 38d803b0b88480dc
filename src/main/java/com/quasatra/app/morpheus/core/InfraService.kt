package com.quasatra.app.morpheus.core

import com.quasatra.app.morpheus.model.aggregate.DCReadComponentRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadInitConfigTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadPageRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadRouteRelatedTypeRaw
import com.quasatra.app.morpheus.model.aggregate.DCReadTagRelatedTypeRawData
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.statement.HttpResponse
import io.ktor.http.isSuccess

/** The design-cloud server's calls: the init config, pages by id, route and tag, components by id. */
class InfraService(private val client: HttpClient, private val baseUrl: String) {

    private suspend fun call(path: String, block: HttpRequestBuilder.() -> Unit = {}): HttpResponse {
        val response = client.get("${baseUrl.trimEnd('/')}/api/design-cloud/$path", block)
        if (!response.status.isSuccess()) throw DCApiException(response.status.value)
        return response
    }

    suspend fun getInitConfig(): DCReadInitConfigTypeRaw = call("init-config").body()

    /** The route and page of a path; a failed answer throws [DCApiException] with its status. */
    suspend fun getRouteRelatedConfig(path: String, lang: String? = null): DCReadRouteRelatedTypeRaw =
        call("routes") {
            parameter("path", path)
            lang?.let { parameter("lang", it) }
        }.body()

    suspend fun getPageRelatedConfig(id: String): DCReadPageRelatedTypeRaw = call("pages/$id").body()

    suspend fun getPageByTag(tag: String): DCReadTagRelatedTypeRawData = call("pages") { parameter("tag", tag) }.body()

    suspend fun getComponentRelatedConfig(id: String): DCReadComponentRelatedTypeRaw = call("components/$id").body()
}

/** The design cloud answered a call with a failure status. */
class DCApiException(val status: Int) : Exception("design cloud answered $status")
