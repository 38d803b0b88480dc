package com.torlanix.module.login.checksum

import android.os.Bundle
import com.torlanix.base.config.AppConfig

/**
 * The code page's args (lj.IntentLauncher.routeMeta): the phone with its country, what the code is
 * for (an AuthPageType value), whether its opener already sent the code ([forceUseOld]: the page
 * uses that one) and whether the day's SMS are used up; [appId] is the app the page runs in.
 */
data class LoginChecksumArgs(
    val countryCode: String,
    val aliasCode: String,
    val phone: String,
    val authType: String,
    val forceUseOld: Boolean,
    val isSmsOutOfLimit: Boolean,
    val appId: String = AppConfig.getAppId()
) {
    companion object {
        fun fromBundle(bundle: Bundle) = LoginChecksumArgs(
            bundle.getString("countryCode").orEmpty(),
            bundle.getString("aliasCode").orEmpty(),
            bundle.getString("phone").orEmpty(),
            bundle.getString("authType").orEmpty(),
            bundle.getBoolean("forceUseOld"),
            bundle.getBoolean("isSmsOutOfLimit")
        )
    }
}

/** What the code page verifies: the phone with its country and what the code is for. */
data class LoginUiState(val countryCode: String, val phone: String, val authType: String)
