/*
 * Looks up referee info for this device's GUID through the repository and, only on a success
 * return code, publishes it as a NavigationEvent carrying the enable and login flags.
 */
package garlero

import apicode.ApiReturnCode
import app.activity.handlers.GuidProvider
import common.CoroutineErrorLogger
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun GarleRoViewModel.checkRefereeMan(
    showError: Boolean,
    isRequireLogin: Boolean,
    enable: Boolean
) {
    try {
        val guid = GuidProvider().getGUID("com.torlanix.app.guid")
        val isHasRefereeInfo = repo.fetchOnIo(guid, isRequireLogin)
        if (ApiReturnCode.API0001.toString() == isHasRefereeInfo.returnCode) {
            mutableRefereeInfo.value = NavigationEvent(enable, isRequireLogin, isHasRefereeInfo.data)
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine still stops when its scope is cancelled. Other
        // errors are dropped and logged only when showError is true.
        if (e is CancellationException) throw e
        if (showError) {
            CoroutineErrorLogger.log(e)
        }
    }
}
