package reminder

import android.content.Context
import app.activity.handlers.AppGlobals
import prefs.ReminderPreferences

/** The order reminder's saved expand state. */
object ReminderExpandState {
    /** Forgets it, so that the reminder opens expanded again ([context] null: the app's). */
    @JvmStatic
    fun clear(context: Context?) {
        ReminderPreferences.getInstance(context ?: AppGlobals.context).expandState = ""
    }
}
