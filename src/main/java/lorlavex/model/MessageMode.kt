package lorlavex.model

/**
 * Only two modes; exhaustive when expressions must handle both.
 */
enum class MessageMode {
    //  A new message.
    NEW,

    //  A repeated message.
    REPEAT
}
