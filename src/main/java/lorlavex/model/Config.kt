/*
 * Groups the app, base URL, integration and REST retry policy.
 */
package lorlavex.model

data class Config(
    val app: App,
    val baseUrl: String,
    val integration: Integration,
    val restRetryPolicy: RestRetryPolicy
)
