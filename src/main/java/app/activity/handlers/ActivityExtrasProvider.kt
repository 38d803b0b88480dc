package app.activity.handlers

import android.app.Activity
import android.os.Bundle

/**
 * Returns the activity's intent extras; throws IllegalStateException if the intent or its extras are null.
 */
class ActivityExtrasProvider(
    val activity: Activity
) : () -> Bundle {

    override fun invoke(): Bundle {
        // An intent with no extras throws the extras message. A null intent falls through and
        // throws the intent message below.
        val extras = if (activity.intent != null) {
            activity.intent.extras ?: throw IllegalStateException("Activity $activity has null extras")
        } else {
            null
        }
        return extras ?: throw IllegalStateException("Activity $activity has null intent")
    }
}
