package appupdate

/**
 * The shop's answer on how its app is updated: [communicationUrl] names the store entry the update
 * dialog opens, [appStatusEnabled] that the update is got in the app (the download) instead.
 */
data class AppUpdateStatus(val communicationUrl: String = "", val appStatusEnabled: Boolean = false)
