/*
 * Passes a text change on only when the previous change, accepted or not, came more than the
 * interval earlier, so a burst of typing reports just its first change.
 */
package app.ui

import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import kotlin.math.absoluteValue

internal abstract class TextChangeDebouncer(private val intervalMillis: Long) : TextWatcher {

    private var lastChangeTime: Long? = null

    override fun afterTextChanged(editable: Editable?) {

        val previousChangeTime = lastChangeTime
        val currentTime = SystemClock.uptimeMillis()
        // The time is updated on every change: with 300 ms, changes at 0, 200, 400 and 800 report
        // only at 0 and 800.
        lastChangeTime = currentTime

        if (previousChangeTime == null || (currentTime - previousChangeTime).absoluteValue > intervalMillis) {
            onDebouncedTextChanged(editable)
        }
    }

    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

    abstract fun onDebouncedTextChanged(editable: Editable?)
}
