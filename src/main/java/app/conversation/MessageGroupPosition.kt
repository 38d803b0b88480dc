package app.conversation

/**
 * Represents the position of a message within a group sequence.
 *
 * @property STANDALONE Single message not part of any group
 * @property GROUP_TOP First message in a group sequence
 * @property GROUP_MIDDLE Middle message in a group sequence
 * @property GROUP_BOTTOM Last message in a group sequence
 */
enum class MessageGroupPosition {
    /**
     * A single message uses STANDALONE, never GROUP_TOP or GROUP_BOTTOM alone.
     */
    STANDALONE,
    GROUP_TOP,
    GROUP_MIDDLE,
    GROUP_BOTTOM
}
