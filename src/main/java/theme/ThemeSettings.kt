package theme

import android.content.Context
import app.activity.handlers.AppGlobals

/** The app's theme as its resources give it. */
class ThemeSettings(val context: Context) {
    companion object {
        @JvmStatic
        fun current(): ThemeSettings = ThemeSettings(AppGlobals.context)
    }
}
