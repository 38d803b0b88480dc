package manager

import android.util.Log

/**
 * Records app opens for growth analytics. The analytics service can't be had here: this stand-in
 * logs the open.
 */
object AppGrowthManager {
    @JvmStatic
    fun record(referrer: String?) {
        Log.d("AppGrowthManager", "app open, referrer=$referrer")
    }
}
