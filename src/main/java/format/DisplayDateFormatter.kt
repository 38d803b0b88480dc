package format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A date as the app shows it: "yyyy/MM/dd HH:mm:ss", or with useShortFormat "MM/dd"-style dates;
 * showYear and showSeconds drop the year and the seconds.
 */
class DisplayDateFormatter(private val date: Date) {
    var showYear = true
    var showSeconds = true
    var useShortFormat = false

    override fun toString(): String {
        val day = when {
            useShortFormat && showYear -> "yy/M/d"
            useShortFormat -> "M/d"
            showYear -> "yyyy/MM/dd"
            else -> "MM/dd"
        }
        val time = if (showSeconds) "HH:mm:ss" else "HH:mm"
        return SimpleDateFormat("$day $time", Locale.getDefault()).format(date)
    }
}
