/*
 * Builds a new avatar rendering whose state is the incoming state passed through
 * AvatarUriStateUpdate; every other field comes from a fresh Builder's defaults.
 */
package app.conversation.cell

import app.avatar.AvatarContainer

internal class AvatarRenderingUpdate(
    private val avatarUrl: String,
    private val holder: MessageLogEntryAdapterDelegate.MessageLogEntryViewHolder
) : (AvatarContainer) -> AvatarContainer {

    override fun invoke(rendering: AvatarContainer): AvatarContainer =
        AvatarContainer(AvatarContainer.Builder().apply { state = AvatarUriStateUpdate(avatarUrl, holder).invoke(rendering.state) })
}
