package config

import android.content.Context

/** The employee referral code the app was installed with, and whether this is its first launch. */
class EmployeeReferralCodeInfo(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.referral", Context.MODE_PRIVATE)

    var isFirstLaunch: Boolean
        get() = prefs.getBoolean("com.torlanix.referral.first.launch", true)
        set(value) = prefs.edit().putBoolean("com.torlanix.referral.first.launch", value).apply()

    var referralCode: String
        get() = prefs.getString("com.torlanix.referral.code", "") ?: ""
        set(value) = prefs.edit().putString("com.torlanix.referral.code", value).apply()
}
