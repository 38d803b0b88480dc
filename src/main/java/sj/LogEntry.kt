package sj

/** One event of a web page's loading, as the log collector records it. */
sealed class LogEntry {
    abstract val url: String

    /** Whether the URL is one the collector's filter watches. */
    abstract val watched: Boolean

    data class PlainLogEntry(val errorCode: String, val description: String, override val watched: Boolean, override val url: String) : LogEntry()

    data class HttpErrorEvent(val statusCode: String, override val watched: Boolean, override val url: String) : LogEntry()

    data class InterceptRequestEvent(override val watched: Boolean, override val url: String) : LogEntry()

    data class UrlOverrideEvent(override val url: String, override val watched: Boolean, val consumed: Boolean) : LogEntry()
}
