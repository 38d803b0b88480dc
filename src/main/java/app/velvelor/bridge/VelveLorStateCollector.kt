package app.velvelor.bridge

import app.conversation.extension.ContentState
import kotlinx.coroutines.flow.FlowCollector
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.conversationextension.e_2

/**
 * Applies each e_2 event collected for this one fragment to that fragment's rendering. b_2 is
 * ignored; every other subtype goes to Q2 with a ContentState.
 */
internal  class VelveLorStateCollector(
    internal val fragment:ConversationExtensionBottomSheetFragment) : FlowCollector<e_2> {

    override suspend fun emit(
        value: e_2
    ) {
        when (value) {
            // This event leaves the rendering unchanged
            is e_2.b_2 -> {
            }
            is e_2.d_2 -> {
                // d_2 maps to SUCCESS, a_2 to FAILED and c_2 to LOADING.
                ConversationExtensionBottomSheetFragment.Q2(
                    fragment,
                    value,
                    ContentState.SUCCESS
                )
            }
            is e_2.a_2 -> {
                ConversationExtensionBottomSheetFragment.Q2(
                    fragment,
                    value,
                    ContentState.FAILED
                )
            }
            is e_2.c_2 -> {
                ConversationExtensionBottomSheetFragment.Q2(
                    fragment,
                    value,
                    ContentState.LOADING
                )
            }
        }
    }

}
