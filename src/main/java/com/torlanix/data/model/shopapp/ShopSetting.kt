package com.torlanix.data.model.shopapp

import com.torlanix.base.config.ProductRecommendationConfigPrefs
import com.torlanix.popupad.PopupAdData

/** The shop's app settings that the main screen acts on. */
data class ShopSetting(
    val isAdultCensorEnabled: Boolean = false,
    val isAdultCensorCancelable: Boolean = true,
    val isScreenshotDetectEnabled: Boolean = false,
    val popupAd: PopupAdData? = null,
    val productRecommendation: ProductRecommendationConfigPrefs.Data? = null
)
