package com.torlanix

import com.torlanix.ActionController.ActionType
import com.torlanix.base.config.ProductRecommendationConfigPrefs
import com.torlanix.data.model.shopapp.ShopSetting
import preference.AdultCensorPreferences
import prefs.PopupAdPrefs
import rx.BaseSubscriber

/**
 * Applies the shop's app settings: saves its adult-censor and product-recommendation settings for
 * the next start and the pages that read them, queues the screenshot permission request when
 * screenshot detection is on and it was not asked before, and queues the popup ad when it is one
 * not shown yet.
 */
class ObserverAdapter2(private val activity: MainActivity) : BaseSubscriber<ShopSetting>() {
    override fun onNext(setting: ShopSetting) {
        AdultCensorPreferences
            .getInstance(activity)
            .sharedPreferences
            .edit()
            .putBoolean("com.torlanix.adultcensor.enabled", setting.isAdultCensorEnabled)
            .putBoolean("com.torlanix.adultcensor.cancelable", setting.isAdultCensorCancelable)
            .apply()
        ProductRecommendationConfigPrefs(activity).setConfig(ProductRecommendationConfigPrefs.Config(setting.productRecommendation))
        val prefs = activity.prefs.sharedPreferences
        if (setting.isScreenshotDetectEnabled &&
            !prefs.getBoolean("com.torlanix.reuqest.screenshot.detect.permission", false)
        ) {
            activity.triggerAction(ActionType.ScreenshotPermission)
        }
        val ad = setting.popupAd
        if (ad != null && PopupAdPrefs.getInstance(activity).popupAdId != ad.id) {
            activity.actionController.popupAdData = ad
            activity.triggerAction(ActionType.PopupAd)
        }
        activity.processActions()
    }
}
