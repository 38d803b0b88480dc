package ui.messages

/** What a divider in the message list marks. */
enum class DividerType {
    TIMESTAMP,
    NEW_MESSAGES,
}
