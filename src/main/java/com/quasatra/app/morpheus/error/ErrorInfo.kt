package com.quasatra.app.morpheus.error

import com.quasatra.app.morpheus.core.DCApiException

/** The design-cloud calls an error can come from. */
enum class ErrorEndpointItem { InitConfig, PageRelated, RouteRelated, TagRelated, ComponentRelated }

/** A failed design-cloud call: where it failed, the server's status (if it answered) and the message. */
data class ErrorInfo(val endpoint: ErrorEndpointItem, val status: Int?, val message: String) {
    companion object {
        fun fromDCApi(endpoint: ErrorEndpointItem, e: Exception): ErrorInfo {
            val api = e as? DCApiException ?: e.cause as? DCApiException
            return ErrorInfo(endpoint, api?.status, (e.cause ?: e).toString())
        }
    }
}
