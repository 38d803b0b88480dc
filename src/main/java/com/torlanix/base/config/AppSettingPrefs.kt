package com.torlanix.base.config

import android.content.Context

/** The app's settings from the server, kept on the device. */
class AppSettingPrefs(context: Context) {
    val prefs = context.getSharedPreferences("com.torlanix.appSetting", Context.MODE_PRIVATE)
}
