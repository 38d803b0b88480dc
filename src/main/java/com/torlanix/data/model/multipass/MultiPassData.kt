package com.torlanix.data.model.multipass

/** The wallet sign-in token of a member; returnCode "API0001" is success. */
data class MultiPassData(
    val returnCode: String,
    val multipassToken: String?,
)
