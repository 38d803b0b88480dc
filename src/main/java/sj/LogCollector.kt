package sj

import android.util.Log

/** Collects a web page's loading events into its sink. */
class LogCollector(val sink: Sink?) {
    interface Sink {
        val urlFilter: UrlFilter?

        fun log(entry: LogEntry)
    }

    fun interface UrlFilter {
        fun accepts(url: String): Boolean
    }

    /** Writes the entries of the URLs under [prefix] to the log. */
    class LogcatSink(private val prefix: String) : Sink {
        override val urlFilter: UrlFilter = UrlFilter { it.startsWith(prefix) }

        override fun log(entry: LogEntry) {
            if (entry.watched) {
                Log.d("WebView", entry.toString())
            }
        }
    }
}
