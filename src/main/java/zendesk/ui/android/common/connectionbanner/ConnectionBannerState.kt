/*
 * Holds the connection state and colours that the connection banner draws from.
 */
package zendesk.ui.android.common.connectionbanner

import androidx.annotation.ColorInt

/** The connection as the banner tells it, in the screen's colours. */
data class ConnectionBannerState(
    val connectionState: ConnectionState = ConnectionState.Connected,
    @ColorInt val backgroundColor: Int? = null,
    @ColorInt val textColor: Int? = null,
    @ColorInt val successBackgroundColor: Int? = null,
) {
    /**
     * ConnectionBannerView shows itself only for Disconnected. Connected, Reconnecting and
     * Reconnected all hide it.
     */
    sealed class ConnectionState {
        object Connected : ConnectionState()
        object Disconnected : ConnectionState()
        object Reconnected : ConnectionState()
        object Reconnecting : ConnectionState()
    }
}
