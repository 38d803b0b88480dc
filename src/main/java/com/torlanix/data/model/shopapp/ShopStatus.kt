package com.torlanix.data.model.shopapp

/** Whether the shop's app is open. */
class ShopStatus {
    @JvmField
    var IsEnable: Boolean = false
}
