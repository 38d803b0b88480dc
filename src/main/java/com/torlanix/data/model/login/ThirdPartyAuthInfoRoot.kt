package com.torlanix.data.model.login

/** The shop's third-party sign-in: whether it is on, its button's text and the page that signs in. */
data class ThirdPartyAuthInfoRoot(val data: ThirdPartyAuthInfo)

data class ThirdPartyAuthInfo(val isEnabled: Boolean, val thirdPartyBtnContent: String, val url: String)
