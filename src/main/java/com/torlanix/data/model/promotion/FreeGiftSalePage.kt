package com.torlanix.data.model.promotion

/** A free gift's sale page answer: its short description. */
data class FreeGiftSalePage(val Data: FreeGiftSalePageData?)

data class FreeGiftSalePageData(val ShortDescription: String?)
