package com.torlanix.data.model.line

/** A LINE friend-referral code to record for the shop. */
data class LineFrRequestBody(val shopId: Int, val codeType: Int, val code: String)
