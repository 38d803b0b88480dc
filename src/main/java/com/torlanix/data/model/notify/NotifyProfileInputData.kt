package com.torlanix.data.model.notify

/** The push profile rows to save. */
class NotifyProfileInputData {
    var appPushProfileDataEntites: List<AppPushProfileData>? = null
}
