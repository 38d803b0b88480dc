package com.torlanix.data.model.notify

/** The device's push profiles as the backend answers them: one row for each kind of notification, with its switch. */
class NotifyProfileReturnCode {
    var ReturnCode: String? = null
    var Data: NotifyProfileData = NotifyProfileData()
}

class NotifyProfileData {
    var APPPushProfileList: MutableList<AppPushProfileData> = mutableListOf()
}

/** One kind of notification ([ProfileType]) of the device [Guid], on or off. */
class AppPushProfileData {
    var Guid: String? = null
    var ProfileType: String? = null
    var switchValue: Boolean = false
}
