package app.conversation.extension

/**
 * Load state of the extension content; the default VelveLorState starts at IDLE.
 */
internal enum class ContentState {
    IDLE,
    LOADING,
    FAILED,
    SUCCESS,
}
