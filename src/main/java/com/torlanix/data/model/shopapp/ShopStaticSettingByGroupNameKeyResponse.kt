package com.torlanix.data.model.shopapp

/** One static setting of the shop, by group and key. */
data class ShopStaticSettingByGroupNameKeyResponse(val data: Data?) {
    data class Data(val value: String?)
}
