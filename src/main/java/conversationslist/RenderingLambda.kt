/*
 * Builds the next callbacks from the current ones. The builder is seeded with every field of
 * currentRendering. Its state is replaced with ResetStateLambda applied to the current state. Each
 * callback is then replaced with a new handler bound to the activity.
 */
package conversationslist

import zendesk.messaging.android.internal.conversationslistscreen.ConversationsListActivity

@Suppress("PrivatePropertyName")
class RenderingLambda(
    private val state: ConversationsListScreenState,
    private val activity: ConversationsListActivity
) : Function1<ConversationsListCallbacks, ConversationsListCallbacks> {
    override fun invoke(currentRendering: ConversationsListCallbacks): ConversationsListCallbacks {
        // The second state(...) call overrides the first, so the builder keeps only the reset
        // state.
        val builder = ConversationsListCallbacks.Builder().onCreateConversation(
            currentRendering.onCreateConversation
        ).onBackPressed(
                currentRendering.onBackPressed
            ).onConversationClick(
                currentRendering.onConversationClick
            ).onRetry(
                currentRendering.onRetry
            ).onConversationTapped(
                currentRendering.onConversationTapped
            ).onLoadMore(
                currentRendering.onLoadMore
            ).onDismiss(
                currentRendering.onDismiss
            ).state(
                currentRendering.state
            ).state(ResetStateLambda(state).invoke(currentRendering.state))

        // Each setter here replaces the callback copied above with one bound to this activity.
        builder.onCreateConversation(CreateConversationLambda(activity))
        builder.onBackPressed(FinishActivityLambda(activity))
        builder.onConversationClick(EntryClickHandler(activity))
        builder.onRetry(RetryLoadLambda(activity))
        builder.onConversationTapped(ClickEventsLambda(activity))
        builder.onLoadMore(StartPagingLambda(activity))
        builder.onDismiss(DismissCreateConversationErrorLambda(activity))
        return builder.build()
    }
}
