package manager

import core.ContextProvider
import preference.AdultCensorPreferences

/** Whether the shop asks members to confirm their age before browsing. */
object AdultCensorManager {
    /** When set, decides whether the age check may be dismissed, over the saved setting. */
    var cancelableOverride: Boolean? = null

    @JvmStatic
    fun isEnabled(): Boolean =
        AdultCensorPreferences
            .getInstance(ContextProvider.getInstance().context)
            .sharedPreferences
            .getBoolean("com.torlanix.adultcensor.enabled", false)
}
