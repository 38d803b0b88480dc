package app.velvelor.bridge

import app.conversation.extension.ContentState
import kotlinx.coroutines.flow.FlowCollector
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionEvent

/**
 * Applies each event collected for this one fragment to that fragment's rendering. Idle is
 * ignored; every other subtype goes to render with a ContentState.
 */
internal  class VelveLorStateCollector(
    internal val fragment:ConversationExtensionBottomSheetFragment) : FlowCollector<ConversationExtensionEvent> {

    override suspend fun emit(
        value: ConversationExtensionEvent
    ) {
        when (value) {
            // This event leaves the rendering unchanged
            is ConversationExtensionEvent.Idle -> {
            }
            is ConversationExtensionEvent.Loaded -> {
                // Loaded maps to SUCCESS, Failed to FAILED and Loading to LOADING.
                ConversationExtensionBottomSheetFragment.render(
                    fragment,
                    value,
                    ContentState.SUCCESS
                )
            }
            is ConversationExtensionEvent.Failed -> {
                ConversationExtensionBottomSheetFragment.render(
                    fragment,
                    value,
                    ContentState.FAILED
                )
            }
            is ConversationExtensionEvent.Loading -> {
                ConversationExtensionBottomSheetFragment.render(
                    fragment,
                    value,
                    ContentState.LOADING
                )
            }
        }
    }

}
