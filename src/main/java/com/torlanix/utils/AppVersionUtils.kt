/*
 * Exposes the app's version name from AppConfig to Kotlin and Java callers.
 */
package com.torlanix.utils

import com.torlanix.base.config.AppConfig

/** The app's version. */
object AppVersionUtils {
    @JvmStatic
    fun getAppVersionName(): String = AppConfig.getVersionName()
}
