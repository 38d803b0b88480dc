package main

import com.torlanix.ActionController.ActionType
import com.torlanix.MainActivity
import com.torlanix.data.model.shopapp.ShopStaticSettingByGroupNameKeyResponse
import rx.BaseSubscriber

/**
 * Queues the first-download welcome when the shop shows it (its AppFirstDownload IsDisplay
 * setting is "1") and it was not shown on this install; the check is done either way.
 */
class FirstDownloadSubscriber(private val activity: MainActivity) : BaseSubscriber<ShopStaticSettingByGroupNameKeyResponse>() {
    override fun onNext(response: ShopStaticSettingByGroupNameKeyResponse) {
        if (response.data?.value == "1" &&
            !activity.prefs.sharedPreferences.getBoolean("com.is.show.firstdownload", false)
        ) {
            activity.triggerAction(ActionType.FirstDownload)
        }
        checked()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        checked()
    }

    private fun checked() {
        activity.actionController.isFirstDownloadChecked = true
        activity.processActions()
    }
}
