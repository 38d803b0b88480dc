package com.torlanix.base.config

/** The shop settings a coupon screen's component is made with: the shop it serves. */
class AppSettings(val shopId: Int = AppConfig.getShopId())
