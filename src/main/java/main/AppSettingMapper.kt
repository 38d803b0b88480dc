package main

import com.torlanix.data.model.shopapp.ShopSetting
import com.torlanix.data.model.shopapp.ShopSettingResponse
import io.reactivex.functions.Function

/**
 * Reads the shop's app settings: a setting is on only when it is "1", except AdultCensorCancelable,
 * which is on unless it is "0". A popup ad without a title is no ad.
 */
object AppSettingMapper : Function<ShopSettingResponse, ShopSetting> {
    override fun apply(response: ShopSettingResponse): ShopSetting {
        val settings = response.settings.orEmpty()
        return ShopSetting(
            isAdultCensorEnabled = settings["AdultCensor"] == "1",
            isAdultCensorCancelable = settings["AdultCensorCancelable"] != "0",
            isScreenshotDetectEnabled = settings["ScreenshotDetect"] == "1",
            popupAd = response.popupAd?.takeIf { !it.title.isNullOrBlank() },
            productRecommendation = response.productRecommendation
        )
    }
}
