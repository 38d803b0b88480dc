/*
 * Holds one HTTP exchange's URL, method, optional status code and optional response body, each
 * with a default.
 */
package app.wallet.ui

data class HttpResponseData(
    val url: String = "",
    val method: String = "",
    val code: Int? = null,
    val responseBody: String? = null,
)
