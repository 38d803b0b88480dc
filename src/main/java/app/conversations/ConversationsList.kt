/*
 * Renders the conversation list as a lazy column with one row per list entry. A conversation entry
 * draws a clickable cell and an inset divider, and a load-more entry triggers onLoadMore instead
 * of drawing anything. Only the entries being composed are read, so paging is driven by which rows
 * come into view.
 */
package app.conversations

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import app.conversation.ConversationListItem
import collections.ConversationList
import resources.ResourceIds

@Composable
fun ConversationsList(
    paddingValues: PaddingValues,
    conversations: ConversationList<ConversationListItem>,
    onNavigateTo: (conversationId: String) -> Unit,
    onLoadMore: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The test tag lets UI tests find the list, and the caller's padding is applied inside the
    // scrollable content rather than around it.
    LazyColumn(
        modifier = modifier.testTag("Conversations"),
        contentPadding = paddingValues,
    ) {
        items(conversations.size) { index ->
            val conversation = conversations[index]
            if (conversation is ConversationListItem.ConversationItem) {
                // Colours stored on the item are wrapped into Compose Colors here, except the
                // unread badge text, which is always white; the click lambda captures this item's
                // id.
                ConversationListCell(
                    avatarUrl = conversation.avatarUrl,
                    conversationParticipant = conversation.participantName,
                    messagePreview = conversation.latestMessage,
                    dateTimeStampText = conversation.formattedDateTimeStampString,
                    unreadMessagesCount = conversation.unreadMessages,
                    conversationParticipantsTextColor = Color(conversation.conversationParticipantsTextColor),
                    messagePreviewTextColor = Color(conversation.lastMessageTextColor),
                    dateStampTextColor = Color(conversation.dateTimestampTextColor),
                    unreadMessagesTextColor = Color.White,
                    unreadMessagesColor = Color(conversation.unreadMessagesColor),
                    onNavigateTo = { onNavigateTo(conversation.id) },
                )

                // Divider thickness and its start inset both come from dimension resources, so the
                // divider can be indented from the leading edge.
                Divider(
                    modifier = Modifier
                        .height(
                            height = dimensionResource(
                                id = ResourceIds.zma_conversations_list_divider_height
                            )
                        )
                        .padding(
                            start = dimensionResource(
                                id = ResourceIds.zma_conversations_list_divider_padding
                            )
                        )
                )
            } else if (conversation is ConversationListItem.LoadMore) {
                // This runs during composition of the load-more row rather than on a click, so it
                // can fire again whenever that row is recomposed or scrolled back into view.
                onLoadMore()
            }
        }
    }

}
