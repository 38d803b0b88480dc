package lorlavex.model

/**
 * Only two modes; exhaustive when expressions must handle both.
 */
internal enum class MessageMode {
    //  A new message.
    NEW,

    //  A repeated message.
    REPEAT
}
