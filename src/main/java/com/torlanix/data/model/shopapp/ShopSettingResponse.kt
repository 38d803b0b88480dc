package com.torlanix.data.model.shopapp

import com.torlanix.base.config.ProductRecommendationConfigPrefs
import com.torlanix.popupad.PopupAdData

/**
 * The shop's app settings as the API sends them: named values ("1" is on), its popup ad, and its
 * product-recommendation settings.
 */
data class ShopSettingResponse(
    val settings: Map<String, String>?,
    val popupAd: PopupAdData?,
    val productRecommendation: ProductRecommendationConfigPrefs.Data? = null
)
