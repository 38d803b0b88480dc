package app.recommend

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.delay
import logging.CoroutineErrorLogger

/**
 * Waits one second, then fires onDone unless [completed] is already set.
 * [timedOut] marks that the watchdog fired; errors while waiting are swallowed.
 */
internal suspend fun timeoutWatchdog(
    reportErrors: Boolean,
    completed: Ref.BooleanRef,
    timedOut: Ref.BooleanRef,
    onDone: () -> Unit
) {
    try {
        delay(1000)
    } catch (e: Throwable) {
        if (reportErrors) {
            CoroutineErrorLogger.log(e)
        }
    } finally {
        // In finally, so a cancelled or failed delay still fires onDone unless completed is set.
        if (!completed.element) {
            // Set before onDone, which therefore already sees true.
            timedOut.element = true
            onDone()
        }
    }
}
