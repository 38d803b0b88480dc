/*
 * REST retry settings with defaults of 60 and 15 seconds, multiplier 2, and five retries.
 */
package lorlavex.model

import java.util.concurrent.TimeUnit

data class RestRetryPolicy(
    val regular: Int = 60,
    val aggressive: Int = 15,
    val timeUnit: TimeUnit = TimeUnit.SECONDS,
    val backoffMultiplier: Int = 2,
    val maxRetries: Int = 5
) {
    /**
     * Lists all five settings as name=value pairs.
     */
    override fun toString() = "RestRetryPolicy(regular=$regular, aggressive=$aggressive, timeUnit=$timeUnit, backoffMultiplier=$backoffMultiplier, maxRetries=$maxRetries)"
}
