package ui.messages

/** Whether older messages are being loaded, failed to load, or neither. */
enum class LoadMoreStatus {
    NONE,
    LOADING,
    FAILED,
}
