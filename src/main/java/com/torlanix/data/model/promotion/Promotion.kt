package com.torlanix.data.model.promotion

/** A shop promotion and the sale pages it covers. */
data class Promotion(
    val id: Int,
    val name: String?,
    val salePageIdList: List<Int> = emptyList(),
)
