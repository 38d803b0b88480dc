package com.torlanix.base.facebook.model

/** A post of the shop's fan page. */
data class FBData(
    val id: String,
    val message: String?,
    val link: String?,
    val picture: String?,
    val createdTime: String?,
)
