/*
 * Tints the button's loading icon with one color using SRC_ATOP; update posts it only after
 * confirming the icon is non-null.
 */
package button

import androidx.annotation.ColorInt
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat

class TintRunnable(val button: ActionButtonView, @ColorInt val color: Int) : Runnable {
    override fun run() {
        button.loadingIcon!!.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
    }
}
