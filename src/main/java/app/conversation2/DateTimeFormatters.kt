/*
 * Builds a time formatter and a date-time formatter once, following the device's 12- or 24-hour
 * setting and the default locale.
 */
package app.conversation2

import android.content.Context
import android.text.format.DateFormat
import java.time.format.DateTimeFormatter
import java.util.Locale

class DateTimeFormatters(context: Context) {
    val timeFormatter: DateTimeFormatter
    val dateTimeFormatter: DateTimeFormatter

    init {
        // Locale and hour setting are read only here, so later changes need a new instance.
        val locale: Locale = Locale.getDefault()
        val is24HourFormat = DateFormat.is24HourFormat(context)
        timeFormatter = DateTimeFormatter.ofPattern(if (is24HourFormat) "H:mm" else "h:mm a", locale)
        dateTimeFormatter = DateTimeFormatter.ofPattern(if (is24HourFormat) "MMMM d, H:mm" else "MMMM d, h:mm a", locale)
    }
}
