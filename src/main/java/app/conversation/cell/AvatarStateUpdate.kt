/*
 * Transforms an avatar image state by copying it with the stored URI string parsed into a Uri, the
 * theme's inbound color as background and a circular mask.
 */
package app.conversation.cell

import android.net.Uri
import app.avatar.AvatarImageState
import app.avatar.AvatarMask
import ui.messages.MessagingTheme

internal class AvatarStateUpdate(
    private val uri: String,
    private val avatarTheme: MessagingTheme,
) : (AvatarImageState) -> AvatarImageState {

    override fun invoke(state: AvatarImageState): AvatarImageState {
        return state.copy(
            uri = Uri.parse(uri),
            backgroundColor = avatarTheme.inboundColor,
            mask = AvatarMask.CIRCLE
        )
    }
}
