/*
 * Reuses the list activity's credential check and view-model setup, but draws nothing until
 * collect runs, which happens only after the view model exists. collect then sets the Compose
 * content, a column of header, list and an optional create button that recomposes on each new
 * state, and collects one-off events with ConversationEffectCollector. W opens a conversation
 * through ConversationLaunchIntent with the activity's credentials; T draws the title bar; U
 * chooses among a spinner, a retry button and the conversation rows from the load state.
 */
package zendesk.messaging.android.internal.conversationslistscreen

import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import app.conversation.ConversationListItem
import app.conversation2.ConversationLaunchIntent
import app.conversations.ConversationsList
import collections.ConversationList
import com.torlanix.R
import conversationslist.ConversationEffectCollector
import conversationslist.ConversationsListHeaderContent
import conversationslist.ConversationsListScreenContent
import conversationslist.ConversationsLoadState
import conversationslist.CreateConversationButtonContent
import conversationslist.ListEvent
import conversationslist.OpenConversationAction
import conversationslist.RetryLoadAction
import kotlinx.coroutines.launch
import ui.messages.MessagingTheme

/**
 * The conversations list in Compose, as ConversationsListIntentFactory opens it: the view model of
 * [ConversationsListActivity] shown through the first commit's header, list and create-button
 * composables; a conversation opens in ConversationComposeActivity.
 */
class ConversationsListComposeActivity : ConversationsListActivity() {
    /**
     * No view is set and no back callback is added here, so back goes to the activity's default
     * handling.
     */
    override fun show() = Unit

    override fun collect() {
        setContent {
            // collectAsState without an initial value reads the StateFlow's current value, so the
            // first frame already shows real state.
            val state by conversationsListScreenViewModel.state.collectAsState()
            Column(Modifier.fillMaxSize()) {
                ConversationsListHeaderContent(this@ConversationsListComposeActivity, 0xFFFFFFFF, 0xFF17494D, Modifier).content()
                // Passes false for refreshing, and weight(1f) gives the list the space left so the
                // create button stays at the bottom.
                ConversationsListScreenContent(
                    this@ConversationsListComposeActivity, PaddingValues(0.dp), state.conversationsListState,
                    state.conversations, false, state.messagingTheme, Modifier.weight(1f),
                ).content()
                // The button is left out of the composition entirely when the user may not create
                // more conversations.
                if (state.canUserCreateMoreConversations) {
                    Button(onClick = { conversationsListScreenViewModel.dispatchAction(ListEvent.CreateConversation) }) {
                        with(CreateConversationButtonContent(Color.White, 0)) { content() }
                    }
                }
            }
        }
        // Events go through a separate collector while state drives the composition.
        lifecycleScope.launch { conversationsListScreenViewModel.events.collect(ConversationEffectCollector(this@ConversationsListComposeActivity)) }
    }

    /** Opens the conversation; with no id, the user's default one. */
    fun W(conversationId: String?) = startActivity(ConversationLaunchIntent(this, credentials, conversationId).intent)

    /** The header: the integration's title. */
    @Composable
    fun T(modifier: Modifier, titleColor: Long, backgroundColor: Long) {
        val state by conversationsListScreenViewModel.state.collectAsState()
        Text(state.title, modifier.fillMaxWidth().background(Color(backgroundColor)).padding(16.dp), color = Color(titleColor))
    }

    /** The rows, or the spinner while they load, or the failed state's retry. */
    @Composable
    fun U(
        paddingValues: PaddingValues,
        loadState: ConversationsLoadState,
        items: ConversationList<ConversationListItem>?,
        isRefreshing: Boolean,
        theme: MessagingTheme,
        modifier: Modifier,
    ) = when {
        // Loading or refreshing is checked first, so a failed load that is being refreshed shows
        // the spinner rather than the retry button.
        loadState == ConversationsLoadState.LOADING || isRefreshing -> CircularProgressIndicator(modifier.padding(paddingValues), color = Color(theme.progressBarColor))
        // Both failure states give the same retry button and message; any other state shows the
        // rows, a null list as an empty one, and reaching the end dispatches ScrollEnd.
        loadState == ConversationsLoadState.FAILED_ENTRY_POINT || loadState == ConversationsLoadState.FAILED_CONVERSATIONS ->
            TextButton(onClick = RetryLoadAction(this), modifier = modifier) { Text(stringResource(R.string.zma_conversations_list_failed)) }
        else -> ConversationsList(paddingValues, items ?: ConversationList.create(emptyList()), OpenConversationAction(this),
            { conversationsListScreenViewModel.dispatchAction(ListEvent.ScrollEnd) }, modifier)
    }
}
