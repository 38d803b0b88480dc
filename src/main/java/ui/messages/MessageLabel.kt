package ui.messages

/** The line shown under a message: its status or time. */
data class MessageLabel(val label: String)
