package app.conversation2

import conversation.core.ConnectionStatus
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.ui.android.common.connectionbanner.b_2

/**
 * The incoming state is ignored; a new one is built from the current connection status and theme
 * colors.
 */
class BrasaRaStateMapper(private val view: ConversationScreenView) : (b_2) -> b_2 {
    override fun invoke(state: b_2) = view.a.state.let {
        b_2(
            connectionState = when(it.connectionStatus) {
                ConnectionStatus.DISCONNECTED -> b_2.a_2.b_3.b

                ConnectionStatus.CONNECTING_REALTIME -> b_2.a_2.d_2.b

                ConnectionStatus.CONNECTED_REALTIME -> b_2.a_2.c_2.b

                else -> b_2.a_2.a_3.b
            },
            it.messagingTheme.backgroundColor,
            it.messagingTheme.onBackgroundColor,
            it.messagingTheme.successColor,
        )
    }
}
