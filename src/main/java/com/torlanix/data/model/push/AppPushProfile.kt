package com.torlanix.data.model.push

/** A device's push settings. */
data class AppPushProfile(val guid: String, val isEnabled: Boolean)
