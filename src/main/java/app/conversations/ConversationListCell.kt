/*
 * Draws one tappable conversation row and the round unread badge used inside it. The row lays out
 * an optional avatar, then a text column that takes the leftover width, then a right-aligned
 * column with the timestamp and, when there are unread messages, the badge. The caller supplies
 * every text and colour. The cell keeps no state and reports taps only through onNavigateTo.
 */
package app.conversations

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage

/** One conversation row: the author's avatar and name, the preview, the time and the unread count. */
@Composable
fun ConversationListCell(
    avatarUrl: String,
    conversationParticipant: String,
    messagePreview: String,
    dateTimeStampText: String,
    unreadMessagesCount: Int,
    conversationParticipantsTextColor: Color,
    messagePreviewTextColor: Color,
    dateStampTextColor: Color,
    unreadMessagesTextColor: Color,
    unreadMessagesColor: Color,
    onNavigateTo: () -> Unit,
) {
    // clickable comes before padding, so taps land anywhere in the row, padding included.
    Row(Modifier.fillMaxWidth().clickable(onClick = onNavigateTo).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // An empty url drops the avatar entirely rather than drawing a blank circle, and the text
        // moves left.
        if (avatarUrl.isNotEmpty()) {
            // The image is clipped to a 40 dp circle.
            AsyncImage(model = avatarUrl, contentDescription = avatarUrl, imageLoader = imageloader.rememberImageLoader(), modifier = Modifier.size(40.dp).clip(CircleShape))
        }
        // Weight 1f gives this column the width left after the avatar and the right column, so a
        // long name or preview does not push the time off the row.
        Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
            Text(conversationParticipant, color = conversationParticipantsTextColor)
            // The preview is kept to one line and cut with an ellipsis.
            Text(messagePreview, color = messagePreviewTextColor, maxLines = 1, overflow = TextOverflow.Ellipsis)
        }
        Column(horizontalAlignment = Alignment.End) {
            Text(dateTimeStampText, color = dateStampTextColor)
            // A count of zero or less hides the badge.
            if (unreadMessagesCount > 0) UnreadMessagesIndicator(unreadMessagesCount, unreadMessagesColor, unreadMessagesTextColor)
        }
    }
}

/** The count of unread messages on the indicator's colour. */
@Composable
fun UnreadMessagesIndicator(count: Int, indicatorColor: Color, textColor: Color) {
    // The clip comes before the background, so the colour fills the rounded shape; padding is
    // horizontal only, so a count of several digits widens it into a pill.
    Text(count.toString(), color = textColor, modifier = Modifier.clip(CircleShape).background(indicatorColor).padding(horizontal = 6.dp))
}
