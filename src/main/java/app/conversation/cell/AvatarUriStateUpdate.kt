/*
 * Copies an avatar image state so that it points at the parsed avatar URL, takes its background
 * colour from the holder's messaging theme and always uses a circular mask, while other fields
 * keep their values.
 */
package app.conversation.cell

import android.net.Uri
import app.avatar.AvatarImageState
import app.avatar.AvatarMask

internal class AvatarUriStateUpdate(
    private val avatarUrl: String,
    private val holder: MessageLogEntryAdapterDelegate.MessageLogEntryViewHolder
) : (AvatarImageState) -> AvatarImageState {
    override fun invoke(state: AvatarImageState) =
        state.copy(
            uri = Uri.parse(avatarUrl), backgroundColor = holder.messagingTheme.backgroundColor,
            mask = AvatarMask.CIRCLE
        )
}
