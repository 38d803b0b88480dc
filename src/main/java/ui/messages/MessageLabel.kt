package ui.messages

/** The line shown under a message: its status or time. */
data class MessageLabel(val label: String, val tail: MessageTail? = null)

/** The status mark at the end of a message's label. */
enum class MessageTail { TAIL_SENDING, TAIL_SENT, FAILED }
