package ads

import android.content.Context
import android.content.SharedPreferences

/** The ad-tracking cookie ("AdTrackingHelper.adtrackid") and the time it was set ("AdTrackingHelper.timekey"). */
class AdTrackingHelper(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("AdTrackingHelper", Context.MODE_PRIVATE)
}
