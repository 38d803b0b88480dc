package ig

/** A line for the crash report's log. */
data class LogMessage(val message: String)
