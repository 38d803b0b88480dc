package com.torlanix.data.model.brivanor

/** The answer to the shop's VIP member display settings: its return code, message and settings. */
data class VIPMemberDisplaySettings(val returnCode: String?, val message: String?, val data: VIPMemberDisplaySettingsData?)
