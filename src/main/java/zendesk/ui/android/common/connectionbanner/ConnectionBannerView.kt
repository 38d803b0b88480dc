/*
 * Shows fixed offline text and a retry description from resources. Each render only updates the
 * colours and decides whether the banner is visible.
 */
package zendesk.ui.android.common.connectionbanner

import android.content.Context
import android.widget.TextView
import com.torlanix.R

/** The line under the header that says the conversation is offline; a tap asks to connect again. */
class ConnectionBannerView(context: Context) : TextView(context) {
    /**
     * Starts as the default rendering, which is Connected with no colours.
     */
    var rendering = ConnectionBannerRendering()
        private set

    init {
        text = context.getString(R.string.zuia_connection_banner_offline)
        contentDescription = context.getString(R.string.zuia_connection_banner_retry)
        // The banner stays hidden until a render reports Disconnected.
        visibility = GONE
        // The rendering is read at tap time, so the most recent onRetryClicked runs.
        setOnClickListener { rendering.onRetryClicked() }
    }

    fun render(update: (ConnectionBannerRendering) -> ConnectionBannerRendering) {
        rendering = update(rendering)
        val state = rendering.state
        // A null colour keeps the colour from an earlier render.
        state.backgroundColor?.let(::setBackgroundColor)
        state.textColor?.let(::setTextColor)
        visibility = if (state.connectionState == ConnectionBannerState.ConnectionState.Disconnected) VISIBLE else GONE
    }
}
