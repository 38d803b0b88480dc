/*
 * Keeps the last popup ad's id, its show time and its remaining show count in a private
 * preferences file. Each property reads the file on get and writes with apply on set.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/** The popup ad last shown: its id, when, and how many more shows are left. */
class PopupAdPrefs private constructor(context: Context) {
    /**
     * Uses the application context, so a wrapper made from an activity does not hold on to that
     * activity.
     */
    private val prefs: SharedPreferences = context.applicationContext.getSharedPreferences("com.torlanix.popupad", Context.MODE_PRIVATE)

    /**
     * Unset keys read as 0, so a fresh install reads popupAdId, lastShowTime and popupAdShowCount
     * all as 0.
     */
    var popupAdId: Int
        get() = prefs.getInt("popup_ad_id", 0)
        set(value) = prefs.edit().putInt("popup_ad_id", value).apply()

    var lastShowTime: Long
        get() = prefs.getLong("last_show_time", 0L)
        set(value) = prefs.edit().putLong("last_show_time", value).apply()

    var popupAdShowCount: Int
        get() = prefs.getInt("popup_ad_show_count", 0)
        set(value) = prefs.edit().putInt("popup_ad_show_count", value).apply()

    /**
     * getInstance makes a new wrapper on each call; the wrappers share state only through the
     * preferences file.
     */
    companion object {
        @JvmStatic
        fun getInstance(context: Context) = PopupAdPrefs(context)
    }
}
