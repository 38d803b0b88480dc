/*
 * Hosts a RecyclerView whose layout manager stacks from the end, so a short log sits at the
 * bottom. Each render replaces the config through the given transform, points every adapter
 * delegate at the new config's callbacks, gives the form delegate the displayed fields, and
 * submits the entry list; once the diff is applied it may scroll to the last row. The scroll
 * listener reads config when it fires, so it always reaches the latest config's onSwitchChange.
 */
package zendesk.messaging.android.internal.conversationscreen.messagelog

import android.content.Context
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.conversation2.MessageListAdapter
import messagelog.MessageLogConfig

/**
 * The message log: the rows of a [MessageLogConfig]'s state, whose callbacks go to the rows.
 * Reaching its top asks for older messages (the config's onSwitchChange with true).
 */
class MessageLogView(context: Context) : FrameLayout(context) {
    internal var config = MessageLogConfig()
        private set
    internal val adapter = MessageListAdapter()
    val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        adapter = this@MessageLogView.adapter
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(-1) is false once the top row is fully shown; the childCount
                // guard keeps an empty log from asking for older messages.
                if (recyclerView.childCount > 0 && !recyclerView.canScrollVertically(-1)) config.onSwitchChange(true)
            }
        })
    }

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    internal fun render(update: (MessageLogConfig) -> MessageLogConfig) {
        config = update(config)
        val state = config.messageLogState
        // Callbacks are set before submitList, so rows bound by this submission already use the
        // new config's lambdas.
        adapter.messageLoadMoreAdapterDelegate.onRetryClicked = config.onRetry
        adapter.textMessageContainerAdapterDelegate.onUriClicked = config.theme
        adapter.imageMessageContainerAdapterDelegate.onUriClicked = config.theme
        adapter.textMessageContainerAdapterDelegate.onFailedMessageClicked = config.onMessageClick
        adapter.textMessageContainerAdapterDelegate.onSendPostbackMessage = config.onStringPair
        adapter.textMessageContainerAdapterDelegate.onCopyText = config.onStringSubmit
        adapter.quickReplyAdapterDelegate.onReplyActionSelected = config.onReplyClick
        adapter.formMessageContainerAdapterDelegate.onFormCompleted = config.onFieldListChange
        adapter.formMessageContainerAdapterDelegate.onFormFocusChangedListener = config.onBooleanChange
        adapter.formMessageContainerAdapterDelegate.onFormDisplayedFieldsChanged = config.onFieldEdit
        adapter.formMessageContainerAdapterDelegate.displayedForms = state.mapOfDisplayedFields
        // The commit callback runs after the adapter has applied the new list, so itemCount is
        // current; with 12 entries it scrolls to position 11, and the guard skips an empty list,
        // which would give -1.
        adapter.submitList(state.messageLogEntryList) {
            if (state.shouldScrollToBottom && adapter.itemCount > 0) recyclerView.scrollToPosition(adapter.itemCount - 1)
        }
    }
}
