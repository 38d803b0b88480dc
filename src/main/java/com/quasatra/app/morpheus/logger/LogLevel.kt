package com.quasatra.app.morpheus.logger

/** Levels of the design-cloud log, lowest first. */
enum class LogLevel(val priority: Int) {
    Verbose(2),
    Debug(3),
    Info(4),
    Warn(5),
    Error(6),
}
