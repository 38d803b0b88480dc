package com.torlanix.data.model.storestock

/** One store's stock of the queried product, as the server lists it. */
data class StoreStockItemData(val storeId: Int, val storeName: String, val stockState: String)
