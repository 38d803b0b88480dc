/*
 * Turns a possibly null conversation list item into the UI model a conversation cell renders,
 * using the parent view's context to resolve the avatar background colour. A present item has its
 * unread count, colours, texts and formatted timestamp copied over, gets a click callback that
 * hands the same item back to the caller, and gets an avatar state built from its avatar URL when
 * that URL is non-empty. A null item yields a placeholder model with zeroed colours, empty texts,
 * the no-op click and no avatar state. In both cases the Builder's update is applied first and its
 * state is read afterwards.
 */
package conversationslist2

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import app.avatar.AvatarImageState
import app.avatar.AvatarMask
import app.conversation.ConversationListItem.ConversationItem
import conversationcell.ConversationItemUiModel
import conversationcell.ConversationItemUiModelNoOpClick
import ui.state.ResDimen
import res.ColorIds

internal object ConversationItemFactory {

    fun toConversationItem(
        item: ConversationItem?,
        parentView: View,
        clickListener: (ConversationItem) -> Unit
    ): ConversationItemUiModel {
        return if (item != null) {
            ConversationItemUiModel.Builder()
                .apply {
                    // The onClick lambda captures this item, so a tap reports the exact item this
                    // model was built from.
                    update(
                        unreadMessages = item.unreadMessages,
                        unreadMessageColor = item.unreadMessagesColor,
                        dateTimestampColor = item.dateTimestampTextColor,
                        latestMessageTextColor = item.lastMessageTextColor,
                        participantsTextColor = item.conversationParticipantsTextColor,
                        participantName = item.participantName,
                        latestMessage = item.latestMessage,
                        dateTimestamp = item.formattedDateTimeStampString,
                        onClick = {
                            clickListener(item)
                        },
                        state = if (item.avatarUrl.isNotEmpty()) {
                            // Each copy sets one field on the builder's default state. The
                            // background colour comes from the theme colour resource, resolved
                            // through the parent view's context. Animation is turned off and the
                            // mask is circular. The URI is parsed from the avatar URL. The size is
                            // the cell-specific dimension, or the generic avatar size when that
                            // one is null.
                            AvatarImageState.AvatarImageStateBuilder()
                                .state
                                .copy(
                                    backgroundColor = ContextCompat.getColor(
                                        parentView.context,
                                        ColorIds.zma_color_background
                                    )
                                )
                                .copy(shouldAnimate = false)
                                .copy(mask = AvatarMask.CIRCLE)
                                .copy(
                                    uri = Uri.parse(item.avatarUrl)
                                )
                                .copy(
                                    avatarSize = ResDimen.zuia_conversation_cell_avatar_image_size ?: ResDimen.zuia_avatar_image_size
                                )
                        } else {
                            // An empty avatar URL keeps the builder's default avatar state
                            // unchanged, so no URI from this item is set.
                            AvatarImageState.AvatarImageStateBuilder()
                                .state
                        }
                    )
                }
                .state

        } else {
            // Zero colour ints and empty strings give a blank cell, and state is passed as null
            // rather than a default avatar state.
            ConversationItemUiModel.Builder()
                .apply {
                    update(
                        unreadMessages = 0,
                        unreadMessageColor = 0,
                        dateTimestampColor = 0,
                        latestMessageTextColor = 0,
                        participantsTextColor = 0,
                        participantName = "",
                        latestMessage = "",
                        dateTimestamp = "",
                        onClick = ConversationItemUiModelNoOpClick,
                        state = null
                    )
                }
                .state
        }
    }
}
