/*
 * Describes one row as plain data. The defaults give an empty row with zero colors and a tap that
 * does nothing. Builder holds the latest row and replaces it whole on each update.
 */
package conversationcell

import androidx.annotation.ColorInt
import app.avatar.AvatarImageState

/** What one row of the conversations list shows, and what a tap on it does. */
data class ConversationItemUiModel(
    val unreadMessages: Int = 0,
    @ColorInt val unreadMessageColor: Int = 0,
    @ColorInt val dateTimestampColor: Int = 0,
    @ColorInt val latestMessageTextColor: Int = 0,
    @ColorInt val participantsTextColor: Int = 0,
    val participantName: String = "",
    val latestMessage: String = "",
    val dateTimestamp: String = "",
    val onClick: () -> Unit = ConversationItemUiModelNoOpClick,
    val avatarImageState: AvatarImageState? = null,
) {
    /**
     * A mutable holder: callers read state after update. It starts as the empty default row.
     */
    class Builder {
        var state = ConversationItemUiModel()

        fun update(
            unreadMessages: Int,
            unreadMessageColor: Int,
            dateTimestampColor: Int,
            latestMessageTextColor: Int,
            participantsTextColor: Int,
            participantName: String,
            latestMessage: String,
            dateTimestamp: String,
            onClick: () -> Unit,
            state: AvatarImageState?,
        ) {
            // The arguments are passed by position, so their order must match the constructor's;
            // the avatar arrives as state.
            this.state = ConversationItemUiModel(
                unreadMessages, unreadMessageColor, dateTimestampColor, latestMessageTextColor, participantsTextColor,
                participantName, latestMessage, dateTimestamp, onClick, state,
            )
        }
    }
}

/** A row that does nothing when tapped. */
object ConversationItemUiModelNoOpClick : () -> Unit {
    /**
     * One shared object serves every row that is built without a tap action.
     */
    override fun invoke() = Unit
}
