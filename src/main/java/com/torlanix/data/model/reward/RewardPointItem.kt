package com.torlanix.data.model.reward

/** A reward point entry of the shop. */
data class RewardPointItem(
    val id: Int,
    val title: String?,
    val point: Int?,
)
