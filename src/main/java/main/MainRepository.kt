package main

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.utils.SchedulerTransformer
import common.AnnouncementInfo
import config.EmployeeReferralCodeInfo
import io.reactivex.Flowable

/** The main screen's launch requests. */
class MainRepository {
    private val service get() = TorlaNixApiClientV2.service

    fun getAppAnnouncement(shopId: Int, isLoggedIn: Boolean, versionName: String): Flowable<AnnouncementInfo> =
        service.getAppAnnouncement(shopId, isLoggedIn, versionName).compose(SchedulerTransformer())

    fun getAppEnableStatus(shopId: Int, os: String): Flowable<ShopStatus> =
        service.getAppEnableStatus(shopId, os).compose(SchedulerTransformer())

    /** Records the member as referred by the code the app was installed with. */
    fun insertAppReferee(isReturn: Boolean, shopId: Int, info: EmployeeReferralCodeInfo): Flowable<RefereeInsert> =
        service
            .insertAppReferee(shopId, mapOf("isReturn" to isReturn, "code" to info.referralCode))
            .compose(SchedulerTransformer())
}
