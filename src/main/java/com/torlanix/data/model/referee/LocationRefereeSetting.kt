package com.torlanix.data.model.referee

/** The shop's location-referee setting: whether the referee check asks for sign-in, whether the employee column shows. */
data class LocationRefereeSetting(
    val returnCode: ReturnCode?,
    val data: Data?,
) {
    enum class ReturnCode { API0001, API1001 }

    data class Data(val isRequireLogin: Boolean, val isEmployeeColumnVisible: Boolean)
}
