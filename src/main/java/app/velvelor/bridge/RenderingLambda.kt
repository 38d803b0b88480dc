package app.velvelor.bridge

import app.conversation.extension.ContentState
import app.conversation.extension.ExtensionActions
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.conversationextension.e_2

internal class RenderingLambda(
    private val fragment: ConversationExtensionBottomSheetFragment,
    private val event: e_2,
    private val contentState: ContentState) : (ExtensionActions) -> ExtensionActions
{
    override fun invoke(existingRendering:ExtensionActions):ExtensionActions{
        return ExtensionActions.Builder().apply {
            state=existingRendering.state
            // This must follow the line above, because the update builds on the existing state.
            state=StateUpdateLambda(fragment,event,contentState).invoke(state)
            onWebSdkUpdateTitle=fragment.m
            onWebViewError=fragment.l
            // The web-side close and the close button share handler n, so both close paths behave
            // the same.
            onWebSdkClose= fragment.n
            onCloseButtonClicked=fragment.n
            onRetryButtonClicked=fragment.k
            onUrlUpdated=fragment.p
            onPageLoadingComplete=fragment.q
            onBackButtonClicked=fragment.o
        }.build()
    }
}
