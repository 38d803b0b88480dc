/*
 * Writes the first-download display flag into the ECouponPrefs shared preferences each time the
 * static setting response arrives.
 */
package app.activity.handlers

import com.torlanix.MainActivity
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse
import promotionprefs.ECouponPrefs
import subscriber.DefaultSubscriber

/**
 * Saves whether the first download page is shown, following the shop's static setting.
 */
class FirstDownloadPrefsObserver(private val activity: MainActivity) : DefaultSubscriber<ShopStaticSettingByGroupNameKeyResponse?>() {
    override fun onNext(response: ShopStaticSettingByGroupNameKeyResponse?) {
        // Only a value of exactly "0" stores false; a null response, null data or any other value
        // stores true, and commit() writes it synchronously.
        val isHidden = "0" == response?.data?.value
        if (isHidden) {
            ECouponPrefs(activity).sharedPreferences.edit().putBoolean("com.is.show.firstdownload", false).commit()
        } else {
            ECouponPrefs(activity).sharedPreferences.edit().putBoolean("com.is.show.firstdownload", true).commit()
        }
    }
}
