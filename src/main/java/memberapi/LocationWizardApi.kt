package memberapi

import app.login.LoginStatus
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.locationwizard.LocationWizardMemberInfoRoot
import com.torlanix.reward.RewardPointService

/** The location wizard's member calls. */
object LocationWizardApi {
    /** The signed-in member's code and cell phone. */
    suspend fun getMemberInfo(): LocationWizardMemberInfoRoot =
        RewardPointService.create().getMemberInfo(AppConfig.getShopId(), LoginStatus.accessToken())
}
