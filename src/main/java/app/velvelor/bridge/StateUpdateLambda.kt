package app.velvelor.bridge

import app.conversation.extension.ContentState
import app.conversation.extension.VelveLorState
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionEvent

internal class StateUpdateLambda(
    private val fragment : ConversationExtensionBottomSheetFragment,
    private val event : ConversationExtensionEvent,
    private val contentState : ContentState): (VelveLorState) -> VelveLorState {

    override  fun invoke(currentState:VelveLorState):VelveLorState{
        // The flag is read on every invoke, so a flag change takes effect on the next event.
        val showHideBackButtonFF=fragment.featureFlagManager.isVelveLorBackButtonEnabled
        // The back button is shown only when the flag is on and the event carries entries
        val showBackButton=showHideBackButtonFF && (! event.backStack.isEmpty())
        // Fields not listed keep their values from currentState. iconColor and buttonColor share
        // one theme colour, and so do buttonBackgroundColor and textColor.
        return currentState.copy(
            contentState=contentState,
            iconColor = event.theme.onBackgroundColor,
            backgroundColor = event.theme.backgroundColor,
            buttonBackgroundColor = event.theme.primaryColor,
            buttonColor = event.theme.onBackgroundColor,
            indicatorColor = event.theme.neutral,
            focusedStateBorderColor = event.theme.active,
            textColor= event.theme.primaryColor,
            title = event.title,
            url = event.url,
            showBackButton=showBackButton)
    }
}
