package com.torlanix.base.config

/** Whether an update of the app is got in the app through Play ([isUpdateRequired], setting `in_app_update_required`). */
data class AppUpdateConfig(val isUpdateRequired: Boolean)
