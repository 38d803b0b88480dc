package censor

import core.ContextProvider
import manager.AdultCensorManager
import preference.AdultCensorPreferences

/** Whether product images are blurred: the adult censor is on and its confirmation (expire time, in seconds) has run out. */
object BlurStatus {
    fun isNeedToBlur(): Boolean {
        val expireTime = AdultCensorPreferences.getInstance(ContextProvider.getInstance().context)
            .sharedPreferences.getInt("com.torlanix.adultcensor.expiretime", 0)
        return AdultCensorManager.isEnabled() && expireTime <= System.currentTimeMillis() / 1000
    }
}
