package com.torlanix.data.model.shopapp

import com.torlanix.popupad.PopupAdData

/** The shop's app settings as the API sends them: named values ("1" is on), and its popup ad. */
data class ShopSettingResponse(val settings: Map<String, String>?, val popupAd: PopupAdData?)
