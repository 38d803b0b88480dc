package main

import com.torlanix.ActionController.ActionType
import com.torlanix.MainActivity
import io.reactivex.functions.Action
import popup.ECouponSharePreferences
import promotionprefs.ECouponPrefs

/**
 * Runs once FirstDownloadPrefsObserver has saved whether the shop shows the first-download page:
 * queues the page when it is shown and has not shown on this install; the check is done either way.
 */
class FirstDownloadCheck(private val activity: MainActivity) : Action {
    override fun run() {
        val shown = ECouponSharePreferences(activity).sharedPreferences
            .getBoolean("com.ecoupon.is.firstdownload.dialog.showed", false)
        if (ECouponPrefs(activity).sharedPreferences.getBoolean("com.is.show.firstdownload", false) && !shown) {
            activity.triggerAction(ActionType.FirstDownload)
        }
        activity.actionController.isFirstDownloadChecked = true
        activity.processActions()
    }
}
