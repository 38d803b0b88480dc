package com.torlanix.data.model.referee

/** The answer to recording the member as referred; API0001 binds them, API2001 found them bound. */
data class RefereeInsert(val returnCode: String?, val data: Data?) {
    data class Data(val name: String?, val locationName: String?, val registerType: RefereeRegisterType? = null)
}
