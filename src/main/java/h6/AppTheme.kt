/*
 * Hands out colours through one shared instance that the companion object creates once.
 */
package h6

import androidx.core.content.ContextCompat
import app.activity.handlers.AppGlobals

/** The theme's colours. */
class AppTheme private constructor() {
    /**
     * Resolves colorRes through ContextCompat against AppGlobals.context, not a caller's context.
     */
    fun getColor(type: ThemeType, colorRes: Int): Int = ContextCompat.getColor(AppGlobals.context, colorRes)

    companion object {
        private val instance = AppTheme()

        @JvmStatic
        fun get(): AppTheme = instance
    }
}
