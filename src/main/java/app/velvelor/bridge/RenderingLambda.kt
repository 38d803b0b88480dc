/*
 * Builds a new rendering from the one it replaces. The previous state goes through
 * StateUpdateLambda with this fragment, event and content state, and each callback is pointed at a
 * handler on the fragment.
 */
package app.velvelor.bridge

import app.conversation.extension.ContentState
import app.conversation.extension.ExtensionActions
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionEvent

internal class RenderingLambda(
    private val fragment: ConversationExtensionBottomSheetFragment,
    private val event: ConversationExtensionEvent,
    private val contentState: ContentState) : (ExtensionActions) -> ExtensionActions
{
    override fun invoke(existingRendering:ExtensionActions):ExtensionActions{
        return ExtensionActions.Builder().apply {
            // The old state is seeded first, so any field that StateUpdateLambda leaves out of its
            // copy keeps its previous value.
            state=existingRendering.state
            state=StateUpdateLambda(fragment,event,contentState).invoke(state)
            onTitleChange=fragment.onWebSdkUpdateTitle
            onIconClick=fragment.onWebViewError
            // The web-side close and the close button share one handler, so both close paths behave
            // the same.
            onCancelClick= fragment.onClose
            onCloseClick=fragment.onClose
            // The action button reruns the fragment's retry handler rather than closing.
            onButtonClick=fragment.onRetry
            onLinkChange=fragment.onUrlUpdated
            onPromptClick=fragment.onPageLoadingComplete
            onBackClick=fragment.onBackButtonClicked
        }.build()
    }
}
