package app.avatar

/**
 * A set of allowed custom masks for [AvatarImageState.mask].
 */
enum class AvatarMask {
    /**
     * NONE is the default for AvatarImageState.mask.
     */
    NONE, CIRCLE
}
