package app.conversation

/**
 * Represents the position of a message bubble within a group.
 */
enum class MessageBubblePosition {
    /**
     * Same entries in the same order as MessageGroupPosition, so names map one to one.
     */
    STANDALONE,
    GROUP_TOP,
    GROUP_MIDDLE,
    GROUP_BOTTOM
}
