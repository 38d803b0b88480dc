/*
 * Identity mapping that returns the same AvatarContainer it receives, unchanged.
 */
package app.avatar

object AvatarContainerMapper : (AvatarContainer) -> AvatarContainer {
    override fun invoke(container: AvatarContainer): AvatarContainer {
        return container
    }
}
