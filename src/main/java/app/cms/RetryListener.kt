/*
 * Single-method callback an implementer receives in order to perform a retry.
 */
package app.cms

interface RetryListener {
    fun onRetry()
}
