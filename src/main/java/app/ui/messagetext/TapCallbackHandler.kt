/*
 * Adapts a no-argument callback to a position callback that ignores the tap offset.
 */
package app.ui.messagetext

import androidx.compose.ui.geometry.Offset

class TapCallbackHandler(private val onClick: () -> Unit) : ((Offset) -> Unit) {
    override fun invoke(offset: Offset) {
        onClick()
    }
}
