package location

import app.activity.handlers.AppGlobals
import com.torlanix.R

/**
 * The shop's location setting (bool location_settings_enabled): while on, the sign-in page shows
 * no banner; the shopping cart's log filter reports network events only while it is on.
 */
object LocationSettings {
    @JvmField
    val DEFAULT = this

    @JvmStatic
    fun isEnabled(): Boolean = AppGlobals.context.resources.getBoolean(R.bool.location_settings_enabled)
}
