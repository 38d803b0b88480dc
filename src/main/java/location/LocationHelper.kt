/*
 * Reads whether the device's location services are on, through the location manager of the
 * app-wide context.
 */
package location

import android.content.Context
import android.location.LocationManager
import androidx.core.location.LocationManagerCompat
import app.activity.handlers.AppGlobals

/** The device's location switch. */
object LocationHelper {
    @JvmStatic
    fun isLocationEnabled(): Boolean {
        // A context that gives no location manager makes this return false.
        val manager = AppGlobals.context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return LocationManagerCompat.isLocationEnabled(manager)
    }
}
