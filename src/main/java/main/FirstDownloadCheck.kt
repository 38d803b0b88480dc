package main

import com.torlanix.ActionController.ActionType
import com.torlanix.MainActivity
import io.reactivex.functions.Action
import manager.MemberManager
import popup.ECouponSharePreferences
import promotionprefs.ECouponPrefs

/**
 * Runs once FirstDownloadPrefsObserver has saved whether the shop shows the first-download gift:
 * queues it when it is shown and its dialog has not shown on this install (the sign-in one for a
 * visitor, the e-coupon or coupon one for a member); the check is done either way.
 */
class FirstDownloadCheck(private val activity: MainActivity) : Action {
    override fun run() {
        val prefs = ECouponSharePreferences(activity).sharedPreferences
        val shown =
            if (MemberManager.isLoggedIn()) {
                prefs.getBoolean("com.ecoupon.is.firstdownload.dialog.showed", false) ||
                    prefs.getBoolean("com.coupon.is.firstdownload.dialog.showed", false)
            } else {
                prefs.getBoolean("com.ecoupon.is.firstdownload.v2.dialog.showed", false)
            }
        if (ECouponPrefs(activity).sharedPreferences.getBoolean("com.is.show.firstdownload", false) && !shown) {
            activity.triggerAction(ActionType.FirstDownload)
        }
        activity.actionController.isFirstDownloadChecked = true
        activity.processActions()
    }
}
