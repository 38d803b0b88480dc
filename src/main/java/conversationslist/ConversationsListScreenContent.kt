/*
 * Captures what the list body needs to draw: padding, load state, an item list that may be null,
 * the refresh flag, the theme and a modifier. On composition it forwards them, in that order, to
 * the activity's U.
 */
package conversationslist

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.conversation.ConversationListItem
import ui.messages.MessagingTheme
import collections.ConversationList
import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListComposeActivity

class ConversationsListScreenContent(
    private val activity: ConversationsListComposeActivity,
    private val paddingValues: PaddingValues,
    private val loadState: ConversationsLoadState,
    private val items: ConversationList<ConversationListItem>?,
    private val isRefreshing: Boolean,
    private val screenState: MessagingTheme,
    private val modifier: Modifier
) {
    @Composable
    fun content() {
        activity.U(paddingValues, loadState, items, isRefreshing, screenState, modifier)
    }
}
