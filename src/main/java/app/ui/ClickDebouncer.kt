/*
 * Drops clicks that come within the interval of the last accepted click on a view with the same
 * id, and passes the others to onDebouncedClick().
 */
package app.ui

import android.os.SystemClock
import android.view.View
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.absoluteValue

internal abstract class ClickDebouncer(private val intervalMillis: Long) : View.OnClickListener {

    private val lastClickTimes = ConcurrentHashMap<Int, Long>()

    override fun onClick(clickedView: View) {
        val id = clickedView.id

        val previousClickTime = lastClickTimes[id]
        val currentTime = SystemClock.uptimeMillis()

        // The check is strictly greater: with 500 ms, clicks at 1000, 1500 and 1501 are run,
        // dropped and run, and a dropped click leaves the stored time unchanged.
        if (previousClickTime == null || (currentTime - previousClickTime).absoluteValue > intervalMillis) {
            lastClickTimes[id] = currentTime
            onDebouncedClick()
        }
    }

    abstract fun onDebouncedClick()
}
