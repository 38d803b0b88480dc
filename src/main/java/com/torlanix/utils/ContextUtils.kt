package com.torlanix.utils

import android.content.Context
import android.content.res.Configuration
import app.locale.LocaleHelper
import java.util.Locale

object ContextUtils {
    /** Applies the chosen locale to the application's resources, so screens made from now on show it. */
    @JvmStatic
    fun refresh(context: Context) {
        val app = context.applicationContext
        val locale = LocaleHelper.getLocale(app)
        Locale.setDefault(locale)
        val configuration = Configuration(app.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        @Suppress("DEPRECATION")
        app.resources.updateConfiguration(configuration, app.resources.displayMetrics)
    }
}
