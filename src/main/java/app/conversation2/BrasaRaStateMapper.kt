/*
 * Derives connection banner state from the conversation screen view: the connection status picks
 * the banner's connection state, and the messaging theme supplies its colors.
 */
package app.conversation2

import conversation.core.ConnectionStatus
import zendesk.messaging.android.internal.conversationscreen.ConversationScreenView
import zendesk.ui.android.common.connectionbanner.ConnectionBannerState

class BrasaRaStateMapper(private val view: ConversationScreenView) : (ConnectionBannerState) -> ConnectionBannerState {
    /**
     * Colors are passed by position: background, then on-background, then success.
     */
    override fun invoke(state: ConnectionBannerState) = view.rendering.screenState.let {
        ConnectionBannerState(
            connectionState = when(it.connectionStatus) {
                ConnectionStatus.DISCONNECTED -> ConnectionBannerState.ConnectionState.Disconnected

                ConnectionStatus.CONNECTING_REALTIME -> ConnectionBannerState.ConnectionState.Reconnecting

                ConnectionStatus.CONNECTED_REALTIME -> ConnectionBannerState.ConnectionState.Reconnected

                else -> ConnectionBannerState.ConnectionState.Connected
            },
            it.messagingTheme.backgroundColor,
            it.messagingTheme.onBackgroundColor,
            it.messagingTheme.successColor,
        )
    }
}
