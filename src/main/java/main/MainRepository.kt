package main

import app.GuidProvider
import app.activity.handlers.AppEnableStatusMapper
import app.activity.handlers.ShopStatusMapper
import appupdate.AppUpdateStatus
import com.apollographql.apollo.rx2.Rx2Apollo
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.data.model.shopapp.ShopStatus
import com.torlanix.graphql.api.AppEnableStatusQuery
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.utils.SchedulerTransformer
import common.AnnouncementInfo
import config.EmployeeReferralCodeInfo
import graphql.QueryResponse
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/** The main screen's launch requests. */
class MainRepository {
    private val service get() = TorlaNixApiClientV2.service

    fun getAppAnnouncement(shopId: Int, isLoggedIn: Boolean, versionName: String): Flowable<AnnouncementInfo> =
        service.getAppAnnouncement(shopId, isLoggedIn, versionName).compose(SchedulerTransformer())

    /** How the shop's app is updated, for the update announcements. */
    fun fetch(shopId: Int): Flowable<AppUpdateStatus> =
        service.getAppUpdateStatus(shopId).compose(SchedulerTransformer())

    /** The shop's app enable status over GraphQL, read by [AppEnableStatusMapper] through [ShopStatusMapper]. */
    fun getAppEnableStatus(shopId: Int, os: String): Flowable<ShopStatus> =
        Rx2Apollo
            .from(TorlaNixApiClient.instance.apolloClient().query(AppEnableStatusQuery(shopId)))
            .map { ShopStatusMapper(AppEnableStatusMapper).apply(QueryResponse(it.data)) as ShopStatus }
            .toFlowable(BackpressureStrategy.LATEST)
            .compose(SchedulerTransformer())

    /** Records this device (its guid) as referred by the code the app was installed with. */
    fun insertAppReferee(isReturn: Boolean, shopId: Int, info: EmployeeReferralCodeInfo): Flowable<RefereeInsert> =
        service
            .insertAppReferee(shopId, mapOf("isReturn" to isReturn, "code" to info.referralCode,
                "guid" to GuidProvider().getGUID("com.torlanix.app.guid")))
            .compose(SchedulerTransformer())
}
