package zendesk.eltero.android.internal.rest.adapter

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Internal JSON adapter for converting between JSON date strings and [LocalDateTime] objects.
 * This adapter is part of the Moshi JSON parsing infrastructure and handles the conversion
 * of date-time values in API responses to [LocalDateTime].
 *
 */
internal class LocalDateTimeJsonAdapter {
    /**
     * ISO_DATE_TIME accepts an optional offset and zone id, so strings ending in "Z" or "+02:00"
     * still parse.
     */
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_DATE_TIME

    /**
     * Converts a JSON string to a [LocalDateTime] object.
     *
     * @param dateTimeString The date-time string from JSON (ISO-8601 format)
     * @return Parsed [LocalDateTime] object
     * @throws DateTimeParseException if the string cannot be parsed
     */
    @FromJson
    fun fromJson(dateTimeString: String): LocalDateTime {
        // Any offset in the string is dropped, not applied. The wall-clock time is kept as
        // written.
        return LocalDateTime.parse(dateTimeString, formatter)
    }

    /**
     * Converts a [LocalDateTime] object to a JSON string.
     *
     * @param dateTime The [LocalDateTime] to serialize
     * @return ISO-8601 formatted date-time string
     */
    @ToJson
    fun toJson(dateTime: LocalDateTime):String {
        // A LocalDateTime has no offset, so the output never contains one.
        return dateTime.format(formatter)
    }
}
