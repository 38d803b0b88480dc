package app.coupon.repo

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import returncode.ApiReturnCode

object VipSettingsExtractor : Function1<VIPMemberDisplaySettings, VIPMemberDisplaySettings.SettingsData?> {
    override fun invoke(result: VIPMemberDisplaySettings): VIPMemberDisplaySettings.SettingsData? =
            if (ApiReturnCode.API0001.toString() != result.returnCode) {
                throw ApiErrorException(result.message)
            } else {
                result.data
            }
}
