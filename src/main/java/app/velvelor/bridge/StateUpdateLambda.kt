package app.velvelor.bridge

import app.conversation.extension.ContentState
import app.conversation.extension.VelveLorState
import zendesk.messaging.android.internal.conversationscreen.conversationextension.ConversationExtensionBottomSheetFragment
import zendesk.messaging.android.internal.conversationscreen.conversationextension.e_2

internal class StateUpdateLambda(
    private val fragment : ConversationExtensionBottomSheetFragment,
    private val event : e_2,
    private val contentState : ContentState): (VelveLorState) -> VelveLorState {

    override  fun invoke(currentState:VelveLorState):VelveLorState{
        // The flag is read on every invoke, so a flag change takes effect on the next event.
        val showHideBackButtonFF=fragment.featureFlagManager.isVelveLorBackButtonEnabled
        // The back button is shown only when the flag is on and the event carries entries
        val showBackButton=showHideBackButtonFF && (! event.a().isEmpty())
        // Fields not listed keep their values from currentState. iconColor and buttonColor share
        // b().j, and buttonBackgroundColor and textColor share b().i.
        return currentState.copy(
            contentState=contentState,
            iconColor = event.b().j,
            backgroundColor = event.b().k,
            buttonBackgroundColor = event.b().i,
            buttonColor = event.b().j,
            indicatorColor = event.b().m,
            focusedStateBorderColor = event.b().a,
            textColor= event.b().i,
            title = event.c(),
            url = event.d(),
            showBackButton=showBackButton)
    }
}
