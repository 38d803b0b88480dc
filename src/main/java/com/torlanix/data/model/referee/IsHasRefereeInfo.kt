package com.torlanix.data.model.referee

/** The referee check's answer: its return code and whether the device has a referee. */
data class IsHasRefereeInfo(
    val returnCode: String?,
    val data: Data?,
) {
    data class Data(val isHasReferee: Boolean, val refereeName: String?)
}
