package com.torlanix.data.model.push

/** A device's push settings; profileVersion is the app version code they were last upgraded for. */
data class AppPushProfile(val guid: String, val isEnabled: Boolean, val profileVersion: Int)
