/*
 * Holds the context for the just-now string and three locale-bound patterns chosen by message age:
 * 24-hour or 12-hour time, month and day, and month, day and year.
 */
package conversationslist2

import android.content.Context
import java.time.format.DateTimeFormatter
import java.util.Locale

class LogTimestampFormatter(
    val context: Context,
    locale: Locale,
    is24HourFormat: Boolean,
) {
    val timeOnlyFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(
        if (is24HourFormat) "H:mm" else "h:mm a", locale
    )
    val dayAndTimeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM dd", locale)
    val monthDayAndYearFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern(
        "MMM dd, yyyy",
        locale
    )
}
