/*
 * Loads the shop's location referee setting on the IO dispatcher. On API0001 it publishes
 * isRequireLogin and then picks one path. If login is required and location is enabled, or if
 * login is not required, it launches checkRefereeMan with the employee-column flag. If login is
 * required but location is off, it posts a login redirect. Any other return code changes only the
 * loading flag.
 */
package garlero

import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.referee.LocationRefereeSetting
import event.RefreshAction
import common.CoroutineErrorLogger
import kotlin.coroutines.cancellation.CancellationException
import location.LocationHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import t3.fetchLocationRefereeSetting

internal suspend fun GarleRoViewModel.getAppRefereeProfileCoroutine(
    showError: Boolean
) {
    try {
        val shopId = AppConfig.shopId()
        val locationRefereeSettingData = withContext(Dispatchers.IO) {
            fetchLocationRefereeSetting(shopId)
        }
        if (locationRefereeSettingData.returnCode == LocationRefereeSetting.ReturnCode.API0001) {

            // This is null when data is null, and that null is published as it is.
            val isRequiredLogin = locationRefereeSettingData.data?.isRequireLogin
            mutableRequireLogin.value = isRequiredLogin

            if (locationRefereeSettingData.data?.isRequireLogin == true) {

                if (LocationHelper.isLocationEnabled()) {
                    val isEmployeeContactInfoEnable =
                        locationRefereeSettingData.data?.isEmployeeColumnVisible ?: false
                    // Launched on its own so this function and its finally block finish without
                    // waiting for the referee lookup.
                    viewModelScope.launch {
                        checkRefereeMan(true, true, isEmployeeContactInfoEnable)
                    }
                } else {
                    mutableLoginRedirect.value = RefreshAction(true)
                }
            } else {
                // 不需要登入
                val isEmployeeContactInfoEnable =
                    locationRefereeSettingData.data?.isEmployeeColumnVisible ?: false
                viewModelScope.launch {
                    checkRefereeMan(true, false, isEmployeeContactInfoEnable)
                }
            }
        }
    } catch (e: Throwable) {
        if (e is CancellationException) throw e
        if (showError) {
            CoroutineErrorLogger.log(e)
        }
    } finally {
        // Runs after success, failure and cancellation alike, so loading is always cleared.
        mutableLoading.value = false
    }
}
