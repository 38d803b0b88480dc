/*
 * A record of one HTTP exchange, where the status code and body may be null.
 */
package app.diagnostics.model

internal data class HttpResponseData(val url: String, val method: String, val code: Int?, val responseBody: String?)
