package com.torlanix.data.model.login

/** A country the shop takes phone numbers of: its calling code ("886") and alias ("TW"). */
data class CountryProfile(
    val countryProfileId: Int,
    val countryCode: String?,
    val aliasCode: String?,
    val name: String?
)
