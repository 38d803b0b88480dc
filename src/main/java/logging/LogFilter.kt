package logging

import sj.LogEntry

/** Decides which of a web page's loading events a log keeps. */
interface LogFilter {
    fun accept(log: LogEntry): Boolean
}
