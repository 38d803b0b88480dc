/*
 * Holds a measured time with its two thresholds. The exceeded flag is stored as given, not
 * computed here.
 */
package app.diagnostics.model

internal data class TimeoutData(
    val time: Int,
    val warningThreshold: Int,
    val criticalThreshold: Int,
    val isExceededCriticalThreshold: Boolean
)
