/*
 * Returns the VIP member display settings data from a successful response. Any other return code
 * throws ApiErrorException with the response message, and a successful response without data
 * yields null.
 */
package app.coupon.repo

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import returncode.ApiReturnCode

object VipSettingsExtractor : Function1<VIPMemberDisplaySettings, VIPMemberDisplaySettingsData?> {
    override fun invoke(result: VIPMemberDisplaySettings): VIPMemberDisplaySettingsData? =
            if (ApiReturnCode.API0001.toString() != result.returnCode) {
                throw ApiErrorException(result.message)
            } else {
                result.data
            }
}
