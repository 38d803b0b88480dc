package config

import android.content.Context

/** The LINE friend-referral code that opened the app, kept until it is sent. */
class LineFrInfo(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.linefr", Context.MODE_PRIVATE)

    var frCode: String
        get() = prefs.getString("com.torlanix.linefr.code", "") ?: ""
        set(value) = prefs.edit().putString("com.torlanix.linefr.code", value).apply()
}
